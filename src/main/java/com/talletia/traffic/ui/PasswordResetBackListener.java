/*
 * On click, just finishes the password reset activity, without setting a result or doing any
 * cleanup first.
 */
package com.talletia.traffic.ui;

import android.view.View;

class PasswordResetBackListener implements android.view.View.OnClickListener {
   final PasswordResetActivity activity;

   PasswordResetBackListener(PasswordResetActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.finish();
   }
}
