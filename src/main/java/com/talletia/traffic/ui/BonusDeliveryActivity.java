/*
 * Shows the bonus delivery layout, sets the inherited loginChecked flag and wires the back view to
 * a listener that receives this activity.
 */
package com.talletia.traffic.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.talletia.traffic.R;

public class BonusDeliveryActivity extends BaseActivity {

	private TextView backView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bonus_delivery_layout);
		
		loginChecked = true;
		
		backView = (TextView) findViewById(R.id.bonus_back);
		backView.setOnClickListener(new BonusDeliveryBackListener(this));
	}

}
