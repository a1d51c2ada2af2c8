/*
 * Runs the password reset request off the main thread. The phone number from the mobileNumber
 * extra gets a country code added and the trimmed password is MD5-hashed. The response is then
 * sent as message 0 to the activity's handler.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.Md5Util;
import com.talletia.traffic.util.PhoneNumberUtil;

class PasswordResetRunnable implements Runnable {
   final PasswordResetClickListener listener;

   PasswordResetRunnable(PasswordResetClickListener listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      Message message = new Message();
      message.what = 0;
      message.obj = DataSourceFactory.getDataSource().resetPassword(PhoneNumberUtil.getInstance().addCountryCode(this.listener.activity.getIntent().getStringExtra("mobileNumber")), Md5Util.md5(this.listener.activity.passwordInput.getText().toString().trim()));
      this.listener.activity.handler.sendMessage(message);
   }
}
