/*
 * Validates the new password pair in a fixed order and shows the first failure as a toast. If
 * every check passes, it shows a loading dialog and runs PasswordResetRunnable on a new thread.
 */
package com.talletia.traffic.ui;

import android.view.View;
import android.widget.Toast;

class PasswordResetClickListener implements android.view.View.OnClickListener {
   final PasswordResetActivity activity;

   PasswordResetClickListener(PasswordResetActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      String password = this.activity.passwordInput.getText().toString();
      String passwordAgain = this.activity.passwordAgainInput.getText().toString();
      String error = null;
      if("".equals(password)) {
         error = "密码不能为空，请输入";
      } else if(!PasswordResetActivity.matchesRegex("^.{6,14}$", password)) {
         error = "密码长度不符合要求，请重新输入";
      } else if(this.activity.containsWhitespace(password)) {
         error = "密码不能含有空白字符，请重新输入";
      } else if(this.activity.isNotAlphanumeric(password)) {
         error = "密码不能包含汉字，请重新输入";
      } else if("".equals(passwordAgain)) {
         error = "请再次输入密码";
      } else if(!password.equals(passwordAgain)) {
         error = "两次输入不一致，请重新输入";
      }

      if(error != null) {
         Toast.makeText(this.activity, error, Toast.LENGTH_SHORT).show();
      } else {
         LoadingDialog.getInstance(this.activity).initLoadingWithText("请稍后...");
         (new Thread(new PasswordResetRunnable(this))).start();
      }
   }
}
