/*
 * Sends a click on the bound view to the activity's back handling, the same path as the system
 * back key.
 */
package com.talletia.traffic.ui;

import android.view.View;

class BonusAboutBackListener implements View.OnClickListener {
	
	final BonusAboutActivity activity;
	
	BonusAboutBackListener(BonusAboutActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();		
	}

}
