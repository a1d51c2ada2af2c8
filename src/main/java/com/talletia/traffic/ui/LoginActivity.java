/*
 * Login screen that either continues a saved automatic login or shows the manual form.
 * initPreferences rewrites AutoLoginCK from the "SplashActivity" extra, and onCreate branches on
 * the result. On the automatic path, tryAutoLogin opens the home screen. If the saved number and
 * password are present and recent, ApkUpdater then reports through onProgressChanged, and result 3
 * reaches onFinished, which starts a background login or a LoginThread. doLogin sends the request
 * through DataSourceFactory, and the preferences file "traffic_bonus_mobile" keeps the number,
 * DES-encrypted password, checkbox states and loginTime.
 */
package com.talletia.traffic.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.component.delegate.ShortCallback;
import com.talletia.traffic.crash.CrashApplication;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.ApkUpdater;
import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.HijackDetector;
import com.talletia.traffic.util.Md5Util;
import com.talletia.traffic.util.PhoneNumberUtil;
import com.talletia.traffic.util.ResultCallback;
import com.talletia.traffic.util.TaskCallback;
import com.talletia.traffic.util.TrafficConfig;
import com.talletia.traffic.utils.mobile.DESUtil;

import java.util.ArrayList;

/**
 * 登录界面
 * 
 */
public class LoginActivity extends Activity implements ShortCallback,
		ResultCallback {

	EditText mobileNumberInput;

	EditText passwordInput;

	TextView mobileClearButton;

	TextView passwordClearButton;

	private Button loginButton;

	String mobileNumber;

	String cachedMobileNumber;

	private String autoPassword;

	private View loginView;

	CheckBox savePasswordBox;

	CheckBox autoLoginBox;

	// 忘记密码
	private TextView modifyPasswordView;

	// 注册
	private TextView registerView;

	public static ArrayList<TaskCallback> activityStack = new ArrayList<TaskCallback>();

	/**
	 * A static flag set true when an automatic login goes ahead and cleared in onProgressChanged.
	 */
	public static boolean autoLoginDone = false;

	/** 跳转参数 */
	private int homeTab = 0;

	boolean fromAcceptBonus;
	private String bonusId;
	private String sendNumber;
	private String receiveNumber;
	private String bonusName;

	boolean autoLogin;

	private Handler loginHandler = new LoginMessageHandler(this);

	Handler uiHandler = new LoginResultHandler(this);

	/** 执行登录请求 */
	ResponseInfo doLogin(Object... args) {

		// With two or more arguments they are used as the number and password unchanged. Otherwise
		// the field number gets a country code and the saved password is DES-decrypted then
		// MD5-hashed. If decryption throws, the password stays "".
		String mobileNumber;
		String password = "";

		if (args.length > 1) {
			mobileNumber = (String) args[0];
			password = (String) args[1];
		} else {
			mobileNumber = PhoneNumberUtil.getInstance().addCountryCode(
					this.mobileNumber);
			try {
				password = Md5Util.md5(DESUtil.getInstance(
						CrashApplication.getInstance()).decrypt(autoPassword));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Log.i("dev.alpha", "loginning in user:" + mobileNumber);

		ResponseInfo responseInfo;
		// A switch value of 1 sends the request as reportLogin; any other value uses login.
		if (TrafficConfig.getReportSwitch() == 1) {
			// 上报模式
			responseInfo = DataSourceFactory.getDataSource().reportLogin(mobileNumber,
					password);
		} else {
			responseInfo = DataSourceFactory.getDataSource().login(mobileNumber,
					password);
		}
		return responseInfo;
	}

	public static void loginInBackground(Activity context,
			SharedPreferences sharedPreferences, String mobileNumber,
			String pwd1) {
		// The handler is given the preferences and credentials so it can act on the result the
		// thread posts.
		AutoLoginSuccessHandler handler = new AutoLoginSuccessHandler(sharedPreferences,
				mobileNumber, pwd1, context);
		new AutoLoginThread(mobileNumber, pwd1, context, handler).start();
	}

	/**
	 * Returns true only when DesPasswordClear is already set, loginTime is within three days, and
	 * both the number and password are non-empty; only that case sets autoLoginDone.
	 */
	public static boolean checkAutoLogin(Activity context) {
		boolean isAutoLogin = true;
		String mobileNumber;
		String pwd1;
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"traffic_bonus_mobile", Context.MODE_PRIVATE);
		boolean DesPasswordClear = sharedPreferences.getBoolean(
				"DesPasswordClear", false);
		Log.i("dev.alpha", "Clear des password: " + !DesPasswordClear);
		// 这个地方需要检查一下DES密码的问题才能做自动登录
		if (DesPasswordClear) {
			// 读取首选项中保存的配置项目
			mobileNumber = sharedPreferences.getString("MobileNumber", "");
			pwd1 = sharedPreferences.getString("AutoPassword", "");
			long currentTime = System.currentTimeMillis();
			// A missing loginTime defaults to now, giving a difference of 0, so it counts as
			// recent.
			long loginTime = sharedPreferences.getLong("loginTime", currentTime);
			Log.i("dev.alpha", "登录时间：" + currentTime + ",上次登录时间：" + loginTime);
			// 三天（天*时*分*秒*毫秒）
			if (currentTime - loginTime > 3 * 24 * 60 * 60 * 1000) {
				Toast.makeText(context,
						"如需登录，您可以到其他服务界面手动操作哦！",
						Toast.LENGTH_SHORT).show();
				// 长时间未登录，清空自动登录密码
				sharedPreferences.edit().putString("AutoPassword", "").commit();
				isAutoLogin = false;
				// 手机号/密码为空，其他界面才会提示输入
			} else if ("".equals(mobileNumber) || "".equals(pwd1)) {
				Toast.makeText(context,
						"如需登录，您可以到其他服务界面手动操作哦！",
						Toast.LENGTH_LONG).show();
				isAutoLogin = false;
			} else {
				autoLoginDone = true;
			}
		} else {
			// On the first pass without the flag, the flag is stored, both checkboxes are cleared,
			// the saved password is emptied and false is returned.
			sharedPreferences.edit().putBoolean("DesPasswordClear", true)
					.putBoolean("SavePasswordCK", false)
					.putBoolean("AutoLoginCK", false)
					.putString("AutoPassword", "").commit();
			isAutoLogin = false;
		}
		return isAutoLogin;
	}

	/** 设置经过本类初始化过的视图 */
	private void setupViews() {
		// The content view must be set before findViews, and readIntentExtras writes into the
		// views found and reads preferences, so initPreferences must already have run.
		setContentView(loginView);
		/** find and init views */
		findViews();
		/** read intent parameters */
		readIntentExtras();
		/** bind listeners to views */
		bindListeners();
	}

	/** 试图自动登录 */
	private boolean tryAutoLogin(final Activity context) {
		boolean isAutoLogin = true;
		// 读取首选项中保存的配置项目
		long currentTime = System.currentTimeMillis();
		long loginTime = preferences.getLong("loginTime", currentTime);
		Log.i("dev.alpha", "登录时间：" + currentTime + ",上次登录时间：" + loginTime);
		// 三天（天*时*分*秒*毫秒）
		if (currentTime - loginTime > 3 * 24 * 60 * 60 * 1000) {
			Toast.makeText(LoginActivity.this,
					"距离上次登录时间过长，请重新输入密码！",
					Toast.LENGTH_SHORT).show();
			autoLogin = false;
			isAutoLogin = false;
			setupViews();
			autoLoginBox.setChecked(false);
			passwordInput.setText("");

			preferences.edit().putString("AutoPassword", "").commit();
		} else {
			// mobileNumber and autoPassword were read from preferences in onCreate just before
			// this call.
			if ("".equals(mobileNumber) || "".equals(autoPassword)) {
				Intent intent = new Intent(this, BonusHomeFragmentActivity.class);
				intent.putExtra("fromLogin", true);
				startActivity(intent);
				Toast.makeText(this,
						"如需登录，您可以到其他服务界面手动操作哦！",
						Toast.LENGTH_LONG).show();
				finish();
				HijackDetector.getInstance(this).checkRecentLaunch(
						System.currentTimeMillis());
				isAutoLogin = false;
			} else {
				Intent intent = new Intent(this, BonusHomeFragmentActivity.class);
				intent.putExtra("fromLogin", true);
				startActivity(intent);
				finish();
				HijackDetector.getInstance(this).checkRecentLaunch(
						System.currentTimeMillis());
				// 进入主界面
				autoLoginDone = true;
			}
		}
		return isAutoLogin;
	}

	private void readIntentExtras() {
		homeTab = getIntent().getIntExtra("home_tab_set", 0);
		fromAcceptBonus = getIntent().getBooleanExtra("fromAcceptBonus", false);
		if (fromAcceptBonus) {
			bonusId = getIntent().getStringExtra("bonusid");
			sendNumber = getIntent().getStringExtra("sendNum");
			bonusName = getIntent().getStringExtra("ename");
			receiveNumber = getIntent().getStringExtra("receivenum");

			mobileNumberInput.setText(receiveNumber);
		}
		// Checkbox states are restored; if the stored string fails to decrypt, it is shown as is.
		autoLoginBox.setChecked(preferences.getBoolean("AutoLoginCK", false));
		savePasswordBox.setChecked(preferences.getBoolean("SavePasswordCK", false));
		if (preferences.getBoolean("SavePasswordCK", false)) {
			try {
				passwordInput.setText(DESUtil
						.getInstance(CrashApplication.getInstance()).decrypt(
								preferences.getString("AutoPassword", "")));
			} catch (Exception e) {
				passwordInput.setText(preferences.getString("AutoPassword", ""));
			}
		}
	}

	SharedPreferences preferences;

	/** 初始化首选项实例 */
	private void initPreferences() {
		ActivityStack.getInstance().addActivity(this);
		/** init shared preferences */
		preferences = getSharedPreferences("traffic_bonus_mobile",
				Activity.MODE_PRIVATE);
		// AutoLoginCK is overwritten on every create: it is true only when the launch intent
		// carries SplashActivity=true.
		if(!getIntent().getBooleanExtra("SplashActivity", false)){
			preferences.edit().putBoolean("AutoLoginCK", false).commit();
			Log.i("dev.alpha", "自动登录:false");
		}else{
			preferences.edit().putBoolean("AutoLoginCK", true).commit();
			Log.i("dev.alpha", "自动登录:true");
		}
		autoLogin = preferences.getBoolean("AutoLoginCK", false);
	}

	/** 绑定视图 */
	private void findViews() {
		mobileNumberInput = (EditText) findViewById(R.id.home_mobile_number);
		passwordInput = (EditText) findViewById(R.id.password_input);

		mobileClearButton = (TextView) findViewById(R.id.home_mobile_number_clear);
		passwordClearButton = (TextView) findViewById(R.id.password_input_clear);
		loginButton = (Button) findViewById(R.id.requestProductsInterface);
		registerView = (TextView) findViewById(R.id.bonus_account_regist);
		savePasswordBox = (CheckBox) findViewById(R.id.save_password);
		autoLoginBox = (CheckBox) findViewById(R.id.auto_login);

		modifyPasswordView = (TextView) findViewById(R.id.modify_password);

		// The saved number is prefilled; readIntentExtras may replace it with receiveNumber when
		// fromAcceptBonus is set.
		mobileNumberInput.setText(preferences.getString("MobileNumber", ""));
	}

	/** 绑定监听器 */
	private void bindListeners(){
		mobileClearButton.setOnClickListener(new ClearPhoneListener(this));
		mobileNumberInput.setOnFocusChangeListener(new PhoneFocusListener(this));

		passwordClearButton.setOnClickListener(new ClearPasswordListener(this));
		passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));

		modifyPasswordView.setOnClickListener(new ForgotPasswordClickListener(
				this));

		loginButton.setOnClickListener(new LoginClickListener(this));
		registerView.setOnClickListener(new SignClickListener(this));
		savePasswordBox.setOnCheckedChangeListener(new AutoLoginCheckListener(
				this));
		autoLoginBox.setOnCheckedChangeListener(new SavePasswordCheckListener(
				this));
	}

	/** 上报后启动登录线程 */
	private void requestRetry() {
		// 探测上报
		com.talletia.traffic.net.ProbeStatistics.getInstance().report("06");
		new LoginThread(this).start();
	}

	/**
	 * 更新完毕后的回调
	 */
	@Override
	public void onFinished() {
		// The automatic path passes the stored, still-encrypted autoPassword; the manual path
		// starts LoginThread.
		if (autoLogin) {
			// 开始后台登录
			loginInBackground(this, preferences, mobileNumber,
					autoPassword);
		} else {
			requestRetry();
		}
	}

	/** 忽略 */
	@Override
	public void acceptShort(short result) {
	}

	/** 检查更新的回调 */
	@Override
	public void onProgressChanged(int result) {
		// The loading dialog is dismissed for every result. Result 3 continues to onFinished, 1
		// and 4 show toasts, and any other value is ignored.
		autoLoginDone = false;
		LoadingDialog.getInstance(this).dismissLoading();
		switch (result) {
		case 1:
			Toast.makeText(LoginActivity.this, R.string.request_failed_tip,
					Toast.LENGTH_SHORT).show();
			break;
		case 4:
			Toast.makeText(LoginActivity.this, R.string.update_software_download_err,
					Toast.LENGTH_SHORT).show();
			break;
		case 3:
			onFinished();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int i, int j, Intent intent) {
		super.onActivityResult(i, j, intent);
		// Only request 1001 with result 1003 is handled, and a missing phone number becomes an
		// empty field.
		if (i == 1001 && j == 1003) {
			Bundle extras = intent.getExtras();
			String phoneNumber = extras.getString("phoneNumber");
            if (phoneNumber == null) {
                phoneNumber = "";
            }
            mobileNumberInput.setText(phoneNumber);
		}
	}

	@Override
	public void onBackPressed() {
		// Back always opens the home screen on tab 0 and closes this screen.
		Intent intent = new Intent(this, BonusHomeFragmentActivity.class);
		intent.putExtra("home_tab_set", 0);
		intent.putExtra("fromLogin", true);
		startActivity(intent);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 启动配置项
		TrafficConfig.loadConfig(this);
		loginView = View.inflate(this, R.layout.login_activity, null);
		/** init shared preferences */
		initPreferences();
		// 尝试自动登录分支，false为正常登录
		if (autoLogin) {
			// 尝试获取保存的自动登录用户信息
			mobileNumber = preferences.getString("MobileNumber", "");
			autoPassword = preferences.getString("AutoPassword", "");
			// 尝试自动登录(退出则不再继续)
			if (tryAutoLogin(this)) {
				// 检查更新流程
				new ApkUpdater(this).attach(this);
			}
			Log.i("dev.alpha", "自动登录...");
		} else {
			setupViews();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_HOME) {
			// Clearing resumed here makes the following onPause skip the launch check for back and
			// home keys.
			resumed = false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent makes later getIntent calls see its extras.
		setIntent(intent);
		Bundle extras = intent.getExtras();
		if (extras != null) {
			String phoneNumber = extras.getString("phoneNumber");
			if (null != phoneNumber)
				mobileNumberInput.setText(phoneNumber);
		}
	}

	private boolean resumed;
	private long resumeTime;

	@Override
	protected void onPause() {
		Log.i("dev.alpha", "onPause");
		// The check is given the time of the last resume, not the time of the pause.
		if (resumed) {
			HijackDetector.getInstance(this).checkRecentLaunch(resumeTime);
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		resumed = true;
		resumeTime = System.currentTimeMillis();
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Every path through onCreate that does not finish has run setupViews, so the checkboxes
		// exist here. The saved password is refilled only when the save box is checked and the
		// field is empty; a decryption failure leaves the field empty.
		if (savePasswordBox.isChecked() && passwordInput.getText().length() == 0) {
			try {
				passwordInput.setText(DESUtil.getInstance(
						CrashApplication.getInstance()).decrypt(
								preferences.getString("AutoPassword", "")));
			} catch (Exception e) {
				passwordInput.setText("");
			}
		}
	}
}
