/*
 * Shows the activity introduction layout, marks loginChecked true and wires the back text view to
 * a BackClickListener that holds this activity.
 */
package com.talletia.traffic.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.talletia.traffic.R;

/**
 *1.活动介绍界面
 *2.为返回按钮设置点击监听
 */
public class BonusHomeHappyComeActivity extends BaseActivity {
	private TextView backButton;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bonus_home_happy_come);
		this.loginChecked = true;
		backButton = (TextView) findViewById(R.id.bonus_back);
		backButton.setOnClickListener(new BackClickListener(this));
	}

}
