/*
 * Handles the change-password screen: back finishes it. Submit copies the three inputs to the
 * activity and validates them; if they pass, it shows a loading dialog and runs
 * ResetPasswordRunnable on a new thread.
 */
package com.talletia.traffic.ui;

import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;

class ResetPasswordClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_pw_find_back:
			this.activity.finish();
			break;

		case R.id.bt_pw_reset_submit:

			String errorTip = null;
			this.activity.oldPassword = this.activity.oldPasswordInput.getText().toString();
			this.activity.newPassword = this.activity.newPasswordInput.getText().toString();
			this.activity.confirmPassword = this.activity.confirmPasswordInput.getText().toString();

			// Checks run in order, and the first failure sets the only tip shown. The old-password
			// failures after the empty check share one message. A length is valid from 6 to 10
			// characters, so "abc12" fails as too short and "abcdefghijk" as too long.
			if ("".equals(this.activity.oldPassword)) {
				errorTip = "原密码不能为空，请输入";
			} else if (this.activity.hasInvalidChars(this.activity.oldPassword)) {
				errorTip = "原密码不正确";
			} else if (this.activity.hasWhitespace(this.activity.oldPassword)) {
				errorTip = "原密码不正确";
			} else if (!ResetPasswordActivity.matches3("^.{6,10}$", this.activity.oldPassword)) {
				errorTip = "原密码不正确";
			} else if ("".equals(this.activity.newPassword)) {
				errorTip = "密码不能为空，请输入";
			} else if (!ResetPasswordActivity.matches3("^.{6,10}$", this.activity.newPassword)) {
				errorTip = "密码长度不符合要求，请重新输入";
			} else if (this.activity.hasWhitespace(this.activity.newPassword)) {
				errorTip = "密码不能含有空白字符，请重新输入";
			} else if (this.activity.hasInvalidChars(this.activity.newPassword)) {
				errorTip = "密码不能包含汉字，请重新输入";
			} else if ("".equals(this.activity.confirmPassword)) {
				errorTip = "请再次输入密码";
			} else if (!this.activity.newPassword.equals(this.activity.confirmPassword)) {
				errorTip = "两次输入不一致，请重新输入";
			}

			if (errorTip != null) {
				Toast.makeText(this.activity, errorTip, Toast.LENGTH_LONG).show();
			} else {
				LoadingDialog.getInstance(this.activity).initLoadingWithText("请稍后...");
				Thread thread = new Thread(new ResetPasswordRunnable(this));
				thread.start();
			}
			break;
		default:
			break;

		}
	}

	ResetPasswordClickListener(ResetPasswordActivity activity) {
		this.activity = activity;
	}

	final ResetPasswordActivity activity;
}
