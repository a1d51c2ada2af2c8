/*
 * Shows each field's clear button only while that field has focus, and checks the field when focus
 * leaves. An empty number after trimming raises a toast, and the password goes to checkPassword.
 */
package com.talletia.traffic.ui;

import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;

class RegistFocusListener implements View.OnFocusChangeListener {
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.regist_number:
			if (hasFocus) {
				this.activity.numberClear.setVisibility(View.VISIBLE);
			} else {
				this.activity.numberClear.setVisibility(View.GONE);
				String number = this.activity.numberInput.getText().toString().trim();
				if ("".equals(number)) {
					Toast.makeText(this.activity, "手机号码不能为空，请输入", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.regist_password:
			if (hasFocus) {
				this.activity.passwordClear.setVisibility(View.VISIBLE);
			} else {
				this.activity.passwordClear.setVisibility(View.GONE);
				// Unlike the number, the password is not trimmed, so spaces reach checkPassword.
				String password = this.activity.passwordInput.getText().toString();
				this.activity.checkPassword(password);
			}
			break;
		default:
			break;
		}
	}
	
	RegistFocusListener(RegistActivity activity) {
		this.activity = activity;
	}
	
	final RegistActivity activity;
}
