/*
 * Hides the loading dialog and fills the verification code field with the code carried in a
 * message's obj.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;

class PasswordFindHandler extends Handler {
   final PasswordFindActivity activity;

   PasswordFindHandler(PasswordFindActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      LoadingDialog.getInstance(this.activity).dismissLoading();
      // The SMS observer stops watching here until PasswordFindResponseHandler registers it again
      // after the next successful send.
      this.activity.getContentResolver().unregisterContentObserver(this.activity.smsObserver);
      String seccode = message.obj.toString();
      // An empty code or a missing input field leaves the field unchanged.
      if(!seccode.isEmpty() && this.activity.seccodeInput != null) {
         this.activity.seccodeInput.setText(seccode);
         this.activity.seccodeInput.setInputType(144);
      }

   }
}
