package com.talletia.traffic.tablv.lib;

import android.view.View;

/** Delegate which is only called on Android 3.0+ */
final class DirectTranslation {

  /**
   * The API 11 View calls are kept in this class so older platforms never reach them; they only
   * run when PRE_HONEYCOMB is false.
   */
  static float getTranslationY(View v) {
    return v.getTranslationY();
  }

  /**
   * Callers must ensure the platform is API 11 or later.
   */
  static void setTranslationY(View v, float y) {
    v.setTranslationY(y);
  }
}
