/*
 * Checks that both the phone number and the verification code are non-blank, showing the matching
 * inline error if not. It then runs VerifyRunnable on a new thread.
 */
package com.talletia.traffic.ui;

import android.view.View;

class VerifyClickListener implements android.view.View.OnClickListener {
   final PasswordFindActivity activity;

   VerifyClickListener(PasswordFindActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      String phone = this.activity.phoneInput.getText().toString().trim();
      if("".equals(phone)) {
         this.activity.phoneErrorView.setText("手机号码不能为空，请输入");
         this.activity.phoneErrorView.setVisibility(View.VISIBLE);
      } else {
         String seccode = this.activity.seccodeInput.getText().toString().trim();
         // No loading dialog is shown on this path, unlike the send-code path.
         if("".equals(seccode)) {
            // Hides any phone error left from an earlier attempt, since the phone field is now
            // filled in.
            this.activity.phoneErrorView.setVisibility(View.GONE);
            this.activity.seccodeErrorView.setText("验证码不能为空，请输入");
            this.activity.seccodeErrorView.setVisibility(View.VISIBLE);
         } else {
            (new Thread(new VerifyRunnable(this))).start();
         }
      }
   }
}
