/*
 * Runs code verification off the main thread and sends the result to seccodeHandler as what 1.
 * PasswordFindResponseHandler treats what 1 as a verification response.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.PhoneNumberUtil;

class VerifyRunnable implements Runnable {
   final VerifyClickListener listener;

   VerifyRunnable(VerifyClickListener listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      Message message = new Message();
      message.what = 1;
      // The phone number gets a country code added, and the code is sent trimmed.
      message.obj = DataSourceFactory.getDataSource().verifySeccode(PhoneNumberUtil.getInstance().addCountryCode(this.listener.activity.phoneInput.getText().toString().trim()), this.listener.activity.seccodeInput.getText().toString().trim());
      this.listener.activity.seccodeHandler.sendMessage(message);
   }
}
