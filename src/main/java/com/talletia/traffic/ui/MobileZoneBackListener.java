/*
 * Makes the on-screen back control behave like the system back key by calling onBackPressed.
 */
package com.talletia.traffic.ui;

import android.view.View;

class MobileZoneBackListener implements View.OnClickListener {
	
	final MobileZoneActivity activity;
	
	MobileZoneBackListener(MobileZoneActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
	        activity.onBackPressed();
    }

}
