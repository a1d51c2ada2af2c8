/*
 * Shows a password-change screen for the number returned by PhoneNumberUtil. onCreate binds the
 * views, loads the failure tip and the phone number, then gives the back view and the submit
 * button one shared click listener. Results come back through resultHandler. hasWhitespace,
 * hasInvalidChars and matches3 are package-visible checks on password text.
 */
package com.talletia.traffic.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResetPasswordActivity extends Activity {

	EditText oldPasswordInput;
	EditText newPasswordInput;
	EditText confirmPasswordInput;
	String oldPassword;
	String newPassword;
	String confirmPassword;
	String phoneNumber;
	private TextView backView;
	private Button submitButton;
	private TextView phoneView;
	String failedTip;
	private final String msgOldEmpty = "原密码不能为空，请输入";
	private final String msgOldWrong = "原密码不正确";
	private final String msgPasswordEmpty = "密码不能为空，请输入";
	private final String msgPasswordLength = "密码长度不符合要求，请重新输入";
	private final String msgPasswordChinese = "密码不能包含汉字，请重新输入";
	private final String msgPasswordSpace = "密码不能含有空白字符，请重新输入";
	private final String msgRepeatPassword = "请再次输入密码";
	private final String msgPasswordMismatch = "两次输入不一致，请重新输入";

	/**
	 * True when any whitespace occurs, for example in "new pw1"; the loop only ever sets the flag
	 * to true.
	 */
	final boolean hasWhitespace(String s) {
		Pattern p = Pattern.compile("[\\s]+");
		Matcher m = p.matcher(s);
		boolean flag = false;
		while (m.find()) {
			flag = true;
		}
		return flag;
	}

	// Punctuation and symbols are ignored; anything left besides letters and digits is rejected
	final boolean hasInvalidChars(String s) {
		// Unlike the similar check in RegistActivity, this pattern needs at least one letter or
		// digit after stripping. So "!!!!!!" becomes an empty string and is reported invalid,
		// while "ab#12" becomes "ab12" and is not.
		s = s.replaceAll("[\\p{P}\\p{S}]", "");
		return !ResetPasswordActivity.matches3("^[\\da-zA-Z]+", s);
	}

	/**
	 * Compiles on each call; matches() requires the whole input to fit the pattern.
	 */
	static boolean matches3(String pattern, String input) {
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(input);
		return m.matches();
	}

	private void bindViews() {
		this.backView = (TextView) this.findViewById(R.id.img_pw_find_back);
		this.phoneView = (TextView) this.findViewById(R.id.tv_pw_reset_phone);
		this.oldPasswordInput = (EditText) this.findViewById(R.id.reset_old_pw);
		this.newPasswordInput = (EditText) this.findViewById(R.id.reset_new_pw);
		this.confirmPasswordInput = (EditText) this
				.findViewById(R.id.reset_newagain_pw);
		this.submitButton = (Button) this.findViewById(R.id.bt_pw_reset_submit);
	}

	private void initData() {
		this.failedTip = this.getResources().getString(
				R.string.request_failed_tip);
		PhoneNumberUtil info = PhoneNumberUtil.getInstance();
		this.phoneNumber = info.getPhoneNumber();
		// The number is read once here, so this label does not change while the screen stays open.
		this.phoneView.setText("手机：" + this.phoneNumber);
	}

	private void bindListeners() {
		this.backView.setOnClickListener(this.clickListener);
		this.submitButton.setOnClickListener(this.clickListener);
	}

	private View.OnClickListener clickListener = new ResetPasswordClickListener(
			this);
	Handler resultHandler = new ResetPasswordHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.password_reset2);
		// Views are bound first, because initData writes to phoneView and bindListeners uses the
		// bound views.
		this.bindViews();
		this.initData();
		this.bindListeners();
	}
}
