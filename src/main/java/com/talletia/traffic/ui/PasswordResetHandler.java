/*
 * Main-thread handler for the reset result that PasswordResetRunnable sends as message 0.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talletia.traffic.beans.ResponseInfo;

class PasswordResetHandler extends Handler {
   final PasswordResetActivity activity;

   PasswordResetHandler(PasswordResetActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      // Dismissed before obj is checked, so the dialog closes on failure too.
      LoadingDialog.getInstance(this.activity).dismissLoading();
      // A null obj means the reset call returned nothing; only a toast is shown and the screen
      // stays open.
      if(message.obj == null) {
         Toast.makeText(this.activity, this.activity.requestFailedTip, Toast.LENGTH_SHORT).show();
      } else {
         ResponseInfo response = (ResponseInfo)message.obj;
         switch(message.what) {
         case 0:
            // Result code 0 is success: the login screen opens with the reset phone number as
            // phoneNumber. SINGLE_TOP reuses a login screen that is already at the top of the
            // stack.
            if(response.getRltCode() == 0) {
               Intent intent = new Intent(this.activity, LoginActivity.class);
               intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
               Bundle extras = new Bundle();
               extras.putString("phoneNumber", this.activity.getIntent().getStringExtra("mobileNumber"));
               intent.putExtras(extras);
               this.activity.startActivity(intent);
            }

            // The response description is shown and the screen finishes, whatever the result code.
            Toast.makeText(this.activity, response.getDescription(), Toast.LENGTH_SHORT).show();
            this.activity.finish();
         }

      }
   }
}
