/*
 * On click, unregisters the password-find activity's SMS content observer before finishing that
 * activity, so the observer stops receiving changes.
 */
package com.talletia.traffic.ui;

import android.view.View;

class PasswordFindCancelListener implements android.view.View.OnClickListener {
   final PasswordFindActivity activity;

   PasswordFindCancelListener(PasswordFindActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.getContentResolver().unregisterContentObserver(this.activity.smsObserver);
      this.activity.finish();
   }
}
