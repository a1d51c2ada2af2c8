/*
 * Shows the user agreement from the app's assets in a web view. The agree button lets the user
 * continue only once the agreed flag is true. The "IntentFlag" extra sets the mode: registration
 * mode forwards to RegistActivity, and other modes show a loading dialog and start UserSignThread.
 * Back, from the on-screen button or the hardware key, just closes the screen in registration
 * mode. Otherwise it clears the session token and id and returns to login. onCreate finds the
 * views, binds the listeners, then loads the agreement, in that order.
 */
package com.talletia.traffic.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.util.AppSession;
import com.talletia.traffic.util.ColorStateUtil;

public class UserSignActivity extends Activity implements View.OnClickListener {
	/**
	 * The mode field is compared with these values, and they come from the "IntentFlag" extra,
	 * which defaults to MODE_NORMAL.
	 */
	public static int MODE_NORMAL = 0;
	public static int MODE_REGIST = 1;
	public static int MODE_THIRD = 2;
	/**
	 * 不同入口进来，要处理的跳转，0为普通模式， 1为注册模式，2是第三方登录 默认为0
	 */
	int mode = 0;

	/**
	 * 协议的文本内容
	 */
	private AgreemenWebView agreementWebView;
	/**
	 * 同意协议的按钮
	 */
	Button agreeButton;

	private LinearLayout contentLayout;

	/**
	 * 返回上一页按钮
	 */
	private TextView backButton;
	/**
	 * 是否同意了免流服务协议，默认是false
	 */
	boolean agreed = false;

	/**
	 * 处理隐私条款信息的handler，封装了具体逻辑
	 */
	Handler handler = new UserSignHandler(UserSignActivity.this);




	/**
	 * Both the back button and the hardware back key call this, so the two paths behave the same.
	 */
	private void handleBack() {
		// 如果是注册的入口，则点击返回按钮finish掉该页面
		if (this.mode == MODE_REGIST) {
			finish();
		} else {
			// 如果是其他情况,需要清掉Token信息
			AppSession.getInstance().setAccessToken(null);
			AppSession.getInstance().setSessionId(null);
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		}
	}

	public void setupAgreement(){
		agreeButton.setTextColor(ColorStateUtil.createColorStateList(Color
				.parseColor("#bec3c6"), Color.parseColor("#FFFFFF"), Color
				.parseColor("#bec3c6")));

		// 判断当前用户模式
		mode = this.getIntent().getIntExtra("IntentFlag", 0);

		// The mode is read only here, after the listeners are bound in onCreate.
		agreementWebView.loadUrl("file:///android_asset/html/userAgreement.html");
		agreementWebView.setBackgroundColor(Color.parseColor("#FFFFFF"));
		agreementWebView.getSettings().setDefaultTextEncodingName("utf-8");
	}

	public void bindListeners(){
		backButton.setOnClickListener(this);
		agreeButton.setOnClickListener(this);
		agreementWebView
				.setScrollListener(new AgreementReadListener(this));
		// 传进来根据 手机来设置padding
		contentLayout.setPadding(
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						30, getResources().getDisplayMetrics()),
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						20, getResources().getDisplayMetrics()),
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						25, getResources().getDisplayMetrics()), 0);
	}
	public void findViews(){
		agreeButton = (Button) findViewById(R.id.agreemenBtn);
		contentLayout=(LinearLayout)findViewById(R.id.li);
		agreementWebView = (AgreemenWebView) findViewById(R.id.agreemenWebView);
		backButton = (TextView) findViewById(R.id.priority_back);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.priority_back:// 返回
			handleBack();
			break;
		case R.id.agreemenBtn:// 同意注册协议的按钮
			if (agreed) {
				if (mode == MODE_REGIST) {// 		注册
					// The incoming intent is reused, so its extras, including IntentFlag, reach
					// RegistActivity. Only its target class is changed.
					Intent intent = getIntent();
					intent.setClass(UserSignActivity.this,
							RegistActivity.class);
					// This screen finishes right after the launch, so it is not on the back stack
					// when RegistActivity returns.
					startActivityForResult(intent, 1005);
					finish();
				} else {// 普通模式
					LoadingDialog.getInstance(UserSignActivity.this)
							.initLoadingWithText("请稍后...");
					new UserSignThread(UserSignActivity.this).start();
				}
			}
			// 给出隐私条款提示
			else {
				// The button does nothing but show this toast until agreed is true.
				Toast.makeText(UserSignActivity.this, "亲，请您认真阅读完注册协议哦~",
						500).show();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_agreement);
		findViews();
		bindListeners();
		setupAgreement();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so the default back handling does not also run after
		// handleBack.
		if (keyCode == KeyEvent.KEYCODE_BACK)// 回退键处理
		{
			handleBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
