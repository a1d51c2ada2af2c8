/*
 * Shows the banner_school_open layout: onCreate sets the inherited loginChecked flag, registers
 * with ActivityStack and wires the back view to SchoolOpenBackListener, and onBackPressed also
 * calls finish.
 */
package com.talletia.traffic.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.util.ActivityStack;

public class SchoolOpenActivity extends BaseActivity {
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.loginChecked = true;
		ActivityStack.getInstance().addActivity(this);
		this.setContentView(R.layout.banner_school_open);
		((TextView) this.findViewById(R.id.bonus_back))
				.setOnClickListener(new SchoolOpenBackListener(this));
	}
}
