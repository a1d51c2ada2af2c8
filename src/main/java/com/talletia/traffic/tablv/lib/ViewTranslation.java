/*
 * Routes translation Y reads and writes to ProxyAnimation before Honeycomb, and otherwise to the
 * native View property through DirectTranslation.
 */
package com.talletia.traffic.tablv.lib;

import android.view.View;

/** Convenience class for accessing or mutating translation y */
public final class ViewTranslation {

  public static float getTranslationY(View v) {
    return ProxyAnimation.PRE_HONEYCOMB ? ProxyAnimation.getOrCreate(v).getTranslationY() :
        DirectTranslation.getTranslationY(v);
  }

  public static void setTranslationY(View v, float y) {
    if (ProxyAnimation.PRE_HONEYCOMB) {
      // Creates and attaches the proxy on first use for this view.
      ProxyAnimation.getOrCreate(v).setTranslationY(y);
    } else {
      DirectTranslation.setTranslationY(v, y);
    }
  }
}
