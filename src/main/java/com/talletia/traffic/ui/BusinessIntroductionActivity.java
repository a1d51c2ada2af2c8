/*
 * Shows a fixed introduction layout; tapping its back text view finishes the activity.
 */
package com.talletia.traffic.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.talletia.traffic.R;

/**
 * 业务介绍
 */
public class BusinessIntroductionActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.business_introduction);
		TextView tv = (TextView) findViewById(R.id.img_introductions_list_back);
		
		loginChecked = true;
		
		tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
