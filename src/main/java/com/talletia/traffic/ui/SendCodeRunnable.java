/*
 * Runs off the main thread and checks the phone number with checkWhiteList. Only when that returns
 * 0 does it request a code from the data source. Either result is posted to the activity's
 * seccodeHandler.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.NetworkUtils;
import com.talletia.traffic.util.PhoneNumberUtil;

class SendCodeRunnable implements Runnable {
   final SendCodeClickListener listener;

   SendCodeRunnable(SendCodeClickListener listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      String phone = this.listener.activity.phoneInput.getText().toString().trim();
      int checkResult = NetworkUtils.checkWhiteList(this.listener.activity, phone);
      Message message;
      // A non-zero check result is sent as what 2 with the result as obj;
      // PasswordFindResponseHandler turns 2 and 3 into toasts.
      if(checkResult != 0) {
         message = new Message();
         message.what = 2;
         message.obj = checkResult;
         this.listener.activity.seccodeHandler.sendMessage(message);
      } else {
         message = new Message();
         message.what = 0;
         // The number gets a country code added before the request.
         message.obj = DataSourceFactory.getDataSource().requestSeccode(PhoneNumberUtil.getInstance().addCountryCode(phone), 1);
         this.listener.activity.seccodeHandler.sendMessage(message);
      }

   }
}
