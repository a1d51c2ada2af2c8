/*
 * Main-thread handler for the password recovery steps, keyed by what. Message 0 is a send-code
 * response, 1 a code verification response, and 2 a failed phone number check. A successful send
 * starts SMS watching and a resend lockout timed by ResendCodeTimer. A successful verification
 * opens the reset screen with the phone number.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.SmsObserver;

class PasswordFindResponseHandler extends Handler {
   final PasswordFindActivity activity;

   PasswordFindResponseHandler(PasswordFindActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      // A null obj only shows the request-failed toast.
      if(message.obj == null) {
         Toast.makeText(this.activity, this.activity.requestFailedTip, Toast.LENGTH_SHORT).show();
      } else {
         ResponseInfo response;
         switch(message.what) {
         case 0:
            LoadingDialog.getInstance(this.activity).dismissLoading();
            response = (ResponseInfo)message.obj;
            this.activity.phoneErrorView.setVisibility(View.GONE);
            Toast.makeText(this.activity, response.getDescription(), Toast.LENGTH_SHORT).show();
            // Result code 0 means the code was sent; any other code leaves the send button
            // enabled.
            if(response.getRltCode() == 0) {
               // The observer gets the sender number from the response, or "0" when the response
               // has none.
               String sendNumber = "0";
               if(response.getSendnum() != null) {
                  sendNumber = response.getSendnum();
               }

               this.activity.smsObserver.setTelNumber(sendNumber);
               this.activity.getContentResolver().registerContentObserver(SmsObserver.smsUri, true, this.activity.smsObserver);
               // The button stays disabled until ResendCodeTimer's 60 seconds, ticking every
               // second, run out.
               PasswordFindActivity.seccodeButton.setEnabled(false);
               PasswordFindActivity.countdownView.setVisibility(View.VISIBLE);
               (new ResendCodeTimer(this, 60000L, 1000L)).start();
            }
            break;
         // VerifyClickListener shows no loading dialog, so this branch dismisses none.
         case 1:
            response = (ResponseInfo)message.obj;
            this.activity.phoneErrorView.setVisibility(View.GONE);
            this.activity.seccodeErrorView.setVisibility(View.GONE);
            Toast.makeText(this.activity, response.getDescription(), Toast.LENGTH_SHORT).show();
            if(response.getRltCode() == 0) {
               Intent intent = new Intent(this.activity, PasswordResetActivity.class);
               // The trimmed phone is passed as mobileNumber, which PasswordResetRunnable and
               // PasswordResetHandler read back from the intent.
               intent.putExtra("mobileNumber", this.activity.phoneInput.getText().toString().trim());
               this.activity.startActivity(intent);
            }
            break;
         case 2:
            LoadingDialog.getInstance(this.activity).dismissLoading();
            Integer checkResult = (Integer)message.obj;
            // Check results other than 2 and 3 show nothing.
            if(2 == checkResult.intValue()) {
               Toast.makeText(this.activity, "手机号码格式错误！", Toast.LENGTH_SHORT).show();
            } else if(3 == checkResult.intValue()) {
               Toast.makeText(this.activity, this.activity.changePasswordTip, Toast.LENGTH_SHORT).show();
            }
         }

      }
   }
}
