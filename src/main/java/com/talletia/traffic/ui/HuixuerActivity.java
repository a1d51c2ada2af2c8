/*
 * Hosts two child activities inside one screen and switches between them with a two-button radio
 * group. A check change arrives at onCheckedChanged, which maps the button id to a tab key.
 * showView then recolours both buttons and hands the key to showActivity, which swaps the child's
 * decor view into the content frame. onCreate must set the layout before initViews looks up views,
 * and initViews checks the first button itself, so the first child appears as soon as the screen
 * is built.
 */
package com.talletia.traffic.ui;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.util.ActivityStack;

public class HuixuerActivity extends ActivityGroup implements RadioGroup.OnCheckedChangeListener {

	private TextView backView;
	private RadioGroup radioGroup;
	private String logTag = "dev.alpha";
	private FrameLayout contentFrame;
	private RadioButton act1RadioButton;
	private RadioButton act2RadioButton;

	/** 绑定监听器 */
	private void bindListeners() {
		backView.setOnClickListener(new HuixuerCloseListener(this));
	}

	/** 找到控件并初始化 */
	private void initViews() {
		contentFrame = (FrameLayout) findViewById(R.id.content);
		backView = (TextView) findViewById(R.id.huixuer_back);
		radioGroup = (RadioGroup) findViewById(R.id.huixuer_radiofroup);
		// The listener is registered before the first button is checked below, so that setChecked
		// fires onCheckedChanged and loads the first child.
		radioGroup.setOnCheckedChangeListener(this);
		act1RadioButton = (RadioButton) findViewById(R.id.huixuer_act1_rb);
		act2RadioButton = (RadioButton) findViewById(R.id.huixuer_act2_rb);
		Log.i(logTag, "mRadioGroup getCheckedRadioButtonId-->"
				+ radioGroup.getCheckedRadioButtonId());
		act1RadioButton.setChecked(true);
	}

	private void showView(String tab) {
		// Any key other than "act_1", including null, counts as the second tab.
		boolean selectFirst = "act_1".equals(tab);
		Log.i(logTag, "showView");
		if (selectFirst) {
			// The selected button's text gets 0xFFFCFEFD and the other button's text gets
			// 0xFF939393.
			act1RadioButton.setTextColor(0xFFFCFEFD);
			act2RadioButton.setTextColor(0xFF939393);
		} else {
			act1RadioButton.setTextColor(0xFF939393);
			act2RadioButton.setTextColor(0xFFFCFEFD);
		}
		showActivity(tab);
	}

	public void showActivity(String currTab) {
		Log.i(logTag, "addView");
		Class<?> actClass;
		if ("act_1".equals(currTab)) {
			actClass = HuixuerActFirstActivity.class;
		} else {
			actClass = HuixuerActSecondActivity.class;
		}
		Intent intent = new Intent(this, actClass);
		// The frame is cleared first so it holds only one child's view, and the tab key doubles as
		// the child id in the local activity manager.
		contentFrame.removeAllViews();
		contentFrame.addView(getLocalActivityManager().startActivity(currTab,
				intent).getDecorView());
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.huixuer_act1_rb: {
			Log.i(logTag, "onCheckedChanged-->act 1");
			showView("act_1");
			break;
		}
		case R.id.huixuer_act2_rb: {
			Log.i(logTag, "onCheckedChanged-->act 2");
			showView("act_2");
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.huixuer_activity);
		ActivityStack.getInstance().addActivity(this);
		initViews();
		bindListeners();

	}

}
