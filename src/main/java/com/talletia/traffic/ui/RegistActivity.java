/*
 * Runs a registration screen. verifyNumber trims the phone number and, if it is not empty, shows a
 * loading dialog and starts PhoneNumberChecker on a new thread. submitRegist checks the number,
 * the password and the code in that order, then reports "05" to ProbeStatistics and starts
 * RegistRequestThread. Results come back through the activity's Handler fields. The code view,
 * countdown, uiHandler and timer are static, so they outlive a single instance.
 */
package com.talletia.traffic.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.AgentCityBean;
import com.talletia.traffic.net.ProbeStatistics;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.SmsObserver;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegistActivity extends Activity {

	SharedPreferences preferences;
	SmsObserver smsObserver;
	EditText numberInput;
	EditText passwordInput;
	EditText codeInput;
	TextView numberClear;
	TextView passwordClear;
	String phoneNumber;
	String password;
	String verifyCode;
	/**
	 * Static and reassigned in every bindViews call, so it holds the view of the most recently
	 * created instance.
	 */
	static TextView obtainCodeView;
	/**
	 * Shared by all instances; initData treats any value above zero as a countdown that is still
	 * running.
	 */
	static int countdown;
	private final String msgPhoneEmpty = "手机号码不能为空，请输入";
	private final String msgPasswordEmpty = "密码不能为空，请输入";
	private final String msgPasswordLength = "密码长度不符合要求，请重新输入";
	private final String msgPasswordChinese = "密码不能包含汉字，请重新输入";
	private final String msgPasswordSpace = "密码不能含有空白字符，请重新输入";
	private final String msgRepeatPassword = "请再次输入密码";
	private final String msgPasswordMismatch = "两次输入不一致，请重新输入";
	private TextView backView;
	private Button applyButton;
	private List<AgentCityBean> agentCities = null;
	private boolean cityLoaded = false;

	/**
	 * Runs the checks in order, stops at the first failure and shows that failure as a toast. For
	 * example, "abc" fails the length rule, while "abc def" passes the length rule but fails the
	 * whitespace rule. Empty input is caught before any regex runs.
	 */
	final boolean checkPassword(String password) {
		String errMsg = null;
		if ("".equals(password)) {
			errMsg = this.msgPasswordEmpty;
		} else if (!RegistActivity.matches2("^.{6,14}$", password)) {
			errMsg = this.msgPasswordLength;
		} else if (this.hasWhitespace(password)) {
			errMsg = this.msgPasswordSpace;
		} else if (this.containsChinese(password)) {
			errMsg = this.msgPasswordChinese;
		}
		if (errMsg != null) {
			Toast.makeText(this, errMsg, Toast.LENGTH_SHORT)
					.show();
			return false;
		}
		return true;
	}

	/**
	 * Compiles the pattern on every call and uses matches(), so the whole input must fit the
	 * pattern, not just a part of it.
	 */
	private static boolean matches2(String pattern, String input) {
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(input);
		return m.matches();
	}

	/**
	 * True when at least one whitespace character occurs anywhere, for example in "ab c"; the loop
	 * only ever sets the flag to true.
	 */
	private boolean hasWhitespace(String s) {
		Pattern p = Pattern.compile("[\\s]+");
		Matcher m = p.matcher(s);
		boolean flag = false;
		while (m.find()) {
			flag = true;
		}
		return flag;
	}

	// Punctuation and symbols are ignored; anything left besides letters and digits is rejected
	private boolean containsChinese(String s) {
		// For example, "ab#12" becomes "ab12" and passes, returning false; "!!!!!!" strips to an
		// empty string, which {0,} accepts, so it also returns false.
		s = s.replaceAll("[\\p{P}\\p{S}]", "");
		return !RegistActivity.matches2("^[\\da-zA-Z]{0,}", s);
	}

	/**
	 * Must run before initData and bindListeners, because both dereference the views found here.
	 */
	private void bindViews() {
		this.numberInput = (EditText) this.findViewById(R.id.regist_number);
		this.passwordInput = (EditText) this
				.findViewById(R.id.regist_password);
		this.numberClear = (TextView) this
				.findViewById(R.id.regist_number_clear);
		this.passwordClear = (TextView) this
				.findViewById(R.id.regist_password_clear);
		this.codeInput = (EditText) this.findViewById(R.id.regist_code);
		RegistActivity.obtainCodeView = (TextView) this
				.findViewById(R.id.regist_code_obtain);
		this.backView = (TextView) this.findViewById(R.id.priority_back);
		this.applyButton = (Button) this.findViewById(R.id.regist_apply);
	}

	private void initData() {
		this.preferences = this.getSharedPreferences("traffic_bonus_mobile", Context.MODE_PRIVATE);
		// observerHandler is a field initializer, so it already exists when onCreate reaches this
		// call.
		this.smsObserver = new SmsObserver(this.observerHandler, this);
		if (RegistActivity.countdown > 0) {
			RegistActivity.obtainCodeView.setEnabled(false);
		}
	}

	private void bindListeners() {
		RegistActivity.obtainCodeView.setOnClickListener(this.clickListener);
		this.applyButton.setOnClickListener(this.clickListener);
		this.backView.setOnClickListener(this.clickListener);
		this.numberClear.setOnClickListener(this.clickListener);
		this.passwordClear.setOnClickListener(this.clickListener);
		this.numberInput.setOnFocusChangeListener(this.focusListener);
		this.passwordInput.setOnFocusChangeListener(this.focusListener);
	}

	private Handler observerHandler = new RegistContentHandler(this);

	private View.OnFocusChangeListener focusListener = new RegistFocusListener(this);

	private View.OnClickListener clickListener = new RegistClickListener(this);

	/**
	 * The trimmed number is stored in phoneNumber before the check, so the checker thread can read
	 * it through the activity it receives. An empty number only shows a toast and starts no
	 * thread.
	 */
	final void verifyNumber() {
		this.phoneNumber = this.numberInput.getText().toString().trim();
		if ("".equals(this.phoneNumber)) {
			Toast.makeText(this, "手机号码不能为空",
					Toast.LENGTH_SHORT).show();
		} else {
			LoadingDialog.getInstance(this).initLoadingWithText("号码验证...");
			new Thread(new PhoneNumberChecker(this)).start();
		}
	}

	/**
	 * All three fields are read before validation. Only the number is trimmed, so leading or
	 * trailing spaces in the password fail checkPassword.
	 */
	final void submitRegist() {
		this.phoneNumber = this.numberInput.getText().toString().trim();
		this.password = this.passwordInput.getText().toString();
		this.verifyCode = this.codeInput.getText().toString();
		if ("".equals(this.phoneNumber)) {
			Toast.makeText(this, "手机号码不能为空",
					Toast.LENGTH_SHORT).show();
		} else if (this.checkPassword(this.password)) {
			if ("".equals(this.verifyCode)) {
				Toast.makeText(this, "请填写验证码",
						Toast.LENGTH_SHORT).show();
			} else {
				ProbeStatistics.getInstance().report("05");
				LoadingDialog.getInstance(this).initLoadingWithText("注册中...");
				new RegistRequestThread(this).start();
			}
		}
	}

	Handler verifyHandler = new RegistStatusHandler(this);
	Handler registerHandler = new RegistResponseHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.regist_activity);
		ActivityStack.getInstance().addActivity(this);
		// Order matters: views are bound first, then initData, which touches obtainCodeView, then
		// the listeners.
		this.bindViews();
		this.initData();
		this.bindListeners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 4 is KeyEvent.KEYCODE_BACK. The SMS observer is unregistered here and in onDestroy.
		if (keyCode == 4) {
			this.getContentResolver().unregisterContentObserver(
					this.smsObserver);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		this.getContentResolver().unregisterContentObserver(this.smsObserver);
		super.onDestroy();
	}

	/**
	 * Static, so one handler and one countdown runnable reference are shared by every instance of
	 * this screen.
	 */
	static Handler uiHandler = new CountdownHandler();
	static RegistCountdownRunnable timer;
}
