/*
 * Countdown that keeps the send-code button disabled and shows the seconds left while it runs.
 * When time runs out, it re-enables the button and hides the countdown text.
 */
package com.talletia.traffic.ui;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

class ResendCodeTimer extends CountDownTimer {
   final PasswordFindResponseHandler handler;

   ResendCodeTimer(PasswordFindResponseHandler handler, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.handler = handler;
   }

   @Override
   public void onFinish() {
      PasswordFindActivity.seccodeButton.setEnabled(true);
      PasswordFindActivity.countdownView.setVisibility(View.GONE);
   }

   @Override
   public void onTick(long millisUntilFinished) {
      PasswordFindActivity.seccodeButton.setEnabled(false);
      PasswordFindActivity.countdownView.setVisibility(View.VISIBLE);
      // Integer division drops the fraction, so 59500 ms left shows as 59 seconds.
      PasswordFindActivity.countdownView.setText(millisUntilFinished / 1000L + "秒后可以重新获取验证码");
      Log.i("cc", String.valueOf(PasswordFindActivity.countdownView) + "  " + PasswordFindActivity.countdownView.getText());
   }
}
