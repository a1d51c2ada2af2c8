/*
 * Shows a static bonus layout and registers with ActivityStack. It marks the inherited
 * loginChecked flag and makes the title view close the screen.
 */
package com.talletia.traffic.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.util.ActivityStack;

public class BonusCpeActivity extends BaseActivity{

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		(ActivityStack.getInstance()).addActivity(this);
		setContentView(R.layout.bonus_home_cpe);
		loginChecked = true;
		TextView backView =  (TextView) findViewById(R.id.bonus_cpe_head_title);
		backView.setOnClickListener(new BonusCpeBackListener(this));
	}
	
	
}
