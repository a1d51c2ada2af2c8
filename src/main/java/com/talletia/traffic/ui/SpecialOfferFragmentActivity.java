/*
 * Hosts one offer fragment inside the act_fl frame and sets the title to match. The fragment is
 * chosen by the "FRAGMENT_FLAG" string extra. onCreate sets the layout, looks up the views, binds
 * the back button and then calls showFragment, which relies on those views. onNewIntent stores the
 * new intent and runs showFragment again. fromSource, read from "FRAGMENT_FLAG_SOURCE", picks the
 * home tab that goBack returns to, while onBackPressed always goes to tab 0. As a CountListener,
 * the activity opens BonusUseActivity when progress 1 arrives.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.CountListener;
import com.talletia.traffic.util.TrafficFormatUtil;

public class SpecialOfferFragmentActivity extends FragmentActivity implements CountListener {
	/**
	 * Activity 顶部返回按钮
	 */
	private TextView backButton;

	/**
	 * 内容区
	 */
	private FrameLayout contentLayout;

	/**
	 * 活动名称View
	 */
	private TextView titleView;

	/**
	 * 惠周四
	 */
	private SpecialThuFragment thuFragment;

	/**
	 * 嗨周六
	 */
	private SpecialSatFragment satFragment;

	/**
	 * 节日特惠
	 */
	private SpecialFesFragment fesFragment;

	/**
	 * 夜场购
	 */
	private SpecialNightBuyFragment nightBuyFragment;

	/**
	 * 流量快餐包
	 */
	private SpecialFastFoodFragment fastFoodFragment;

	/**
	 * 元宵节活动
	 */
	private SpecialLanternFestivalFragment lanternFragment;

	/**
	 * 情人节活动
	 */
	private SpecialValentineFragment valentineFragment;

	/**
	 * 春节活动
	 */
	private SpecialSpringFestivalFragment springFragment;

	/**
	 * 周末特惠
	 */
	private SpecialWeekendFragment weekendFragment;

	/**
	 * 页面来源
	 */
	private int fromSource;

	/**
	 * 用户当前选择套餐类型
	 */
	public int currentType = 0;

	private void showFragment() {
		FragmentManager fg = getSupportFragmentManager();
		// Clears the frame's child views before the transaction; the matching replace below then
		// puts the new fragment in.
		contentLayout.removeAllViews();
		FragmentTransaction ft = fg.beginTransaction();
		// The codes checked are "4", "6", "7", "9", "12", "13", "14", "15" and "16". Each is a
		// separate if, so at most one matches. For any other code the title is left unchanged and
		// an empty transaction is still committed.
		String fragment = getIntent().getStringExtra("FRAGMENT_FLAG");
		// Read again on every call, so a new intent also updates the return target. Defaults to 0,
		// which goBack treats like any value other than 1.
		fromSource = getIntent().getIntExtra("FRAGMENT_FLAG_SOURCE", 0);
		if (fragment.equals("4")) {
			thuFragment = new SpecialThuFragment();
			titleView.setText("惠周四");
			ft.replace(R.id.act_fl, thuFragment);
		}
		if (fragment.equals("6")) {
			satFragment = new SpecialSatFragment();
			titleView.setText("嗨周六");
			ft.replace(R.id.act_fl, satFragment);
		}
		if (fragment.equals("7")) {
			fesFragment = new SpecialFesFragment();
			titleView.setText("节日特惠");
			ft.replace(R.id.act_fl, fesFragment);
		}
		if (fragment.equals("9")) {
			nightBuyFragment = new SpecialNightBuyFragment();
			titleView.setText("夜场购");
			ft.replace(R.id.act_fl, nightBuyFragment);
		}
		if (fragment.equals("12")) {
			fastFoodFragment = new SpecialFastFoodFragment();
			titleView.setText("流量快餐包");
			ft.replace(R.id.act_fl, fastFoodFragment);
		}
		if (fragment.equals("14")) {
			springFragment = new SpecialSpringFestivalFragment();
			titleView.setText("春节活动");
			ft.replace(R.id.act_fl, springFragment);
		}
		if (fragment.equals("13")) {
			weekendFragment = new SpecialWeekendFragment();
			titleView.setText("周末特惠");
			ft.replace(R.id.act_fl, weekendFragment);
		}
		if (fragment.equals("15")) {
			valentineFragment = new SpecialValentineFragment();
			titleView.setText("情人节");
			ft.replace(R.id.act_fl, valentineFragment);
		}
		if (fragment.equals("16")) {
			lanternFragment = new SpecialLanternFestivalFragment();
			titleView.setText("元宵节");
			ft.replace(R.id.act_fl, lanternFragment);
		}
		// commit schedules the transaction on the main thread rather than running it at once.
		ft.commit();
	}

	private void bindListeners() {
		// Uses backButton, so initViews must run first.
		backButton.setOnClickListener(new OfferBackClickListener(this));
	}

	private void initViews() {
		backButton = (TextView) findViewById(R.id.special_act_back);
		contentLayout = (FrameLayout) findViewById(R.id.act_fl);
		titleView = (TextView) findViewById(R.id.act_name);
	}

	/**
	 * 返回上一界面
	 */
	final void goBack() {

		// fromSource 1 returns to home tab 0. Any other value, including the default 0, returns to
		// tab 1 with ISINIT set to false. In both cases this activity finishes after starting the
		// home one.
		if (fromSource == 1) {
			Intent intent = new Intent(SpecialOfferFragmentActivity.this, BonusHomeFragmentActivity.class);
			intent.putExtra("home_tab_set", 0);
			startActivity(intent);
			this.finish();
		} else {
			Intent intent = new Intent(SpecialOfferFragmentActivity.this, BonusHomeFragmentActivity.class);
			intent.putExtra("home_tab_set", 1);
			intent.putExtra("ISINIT", false);
			startActivity(intent);
			this.finish();
		}
	}

	@Override
	public void onProgress(int aProgress) {
		// Only progress 1 has an effect: it opens BonusUseActivity and finishes this activity. All
		// other values are ignored.
		switch (aProgress) {
		case 1:
			Intent intent = new Intent(SpecialOfferFragmentActivity.this, BonusUseActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Ignores fromSource and always returns to home tab 0, unlike goBack.
		Intent intent = new Intent(SpecialOfferFragmentActivity.this, BonusHomeFragmentActivity.class);
		intent.putExtra("home_tab_set", 0);
		startActivity(intent);
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_specialoffer);
		// Registers this activity with ActivityStack before any view work.
		ActivityStack.getInstance().addActivity(this);
		// Order matters: setContentView must come before the findViewById calls in initViews, and
		// bindListeners and showFragment both use the views initViews finds.
		initViews();
		bindListeners();
		showFragment();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after the base call: the frame's child views are removed, then
		// TrafficFormatUtil.recycleBitmaps is called.
		contentLayout.removeAllViews();
		TrafficFormatUtil.recycleBitmaps();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes to goBack, which depends on fromSource; other keys get the default
		// handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Log.i("ben.d", "活动 ： 页面来源" + fromSource);
			goBack();
			return true;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent, so showFragment reads its flag and
		// source. Without it, the first intent's extras would be used again.
		setIntent(intent);
		showFragment();
	}

}
