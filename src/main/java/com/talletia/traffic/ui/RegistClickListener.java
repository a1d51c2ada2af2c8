/*
 * Routes clicks on the registration screen by view id: back, two clear buttons, code request and
 * submit.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.R;

class RegistClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回按钮
		case R.id.priority_back:
			// The SMS observer is unregistered before finishing, so it stops receiving changes
			// once the screen closes.
			this.activity.getContentResolver().unregisterContentObserver(this.activity.smsObserver);
			this.activity.finish();
			break;
		// 删除手机号的内容
		case R.id.regist_number_clear:
			this.activity.numberInput.setText("");
			break;
		// 删除密码的内容
		case R.id.regist_password_clear:
			this.activity.passwordInput.setText("");
			break;
		// 点击获取验证码
		case R.id.regist_code_obtain:
			this.activity.verifyNumber();
			break;
		case R.id.regist_apply:
			this.activity.submitRegist();
			break;
		default:
			break;
		}

	}

	RegistClickListener(RegistActivity activity) {
		this.activity = activity;
	}

	final RegistActivity activity;
}
