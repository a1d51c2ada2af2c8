/*
 * Click handler for requesting a verification code. An empty trimmed phone number shows an inline
 * error; otherwise a loading dialog opens and SendCodeRunnable runs on a new thread.
 */
package com.talletia.traffic.ui;

import android.view.View;

class SendCodeClickListener implements android.view.View.OnClickListener {
   final PasswordFindActivity activity;

   SendCodeClickListener(PasswordFindActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      String phone = this.activity.phoneInput.getText().toString().trim();
      if("".equals(phone)) {
         this.activity.phoneErrorView.setText("手机号码不能为空，请输入");
         this.activity.phoneErrorView.setVisibility(View.VISIBLE);
      } else {
         LoadingDialog.getInstance(this.activity).initLoadingWithText("获取验证码...");
         (new Thread(new SendCodeRunnable(this))).start();
      }
   }
}
