/*
 * Closes the send screen by finishing its activity when the attached view is tapped.
 */
package com.talletia.traffic.ui;

import android.view.View;
import android.view.View.OnClickListener;

class BonusSendCloseListener implements OnClickListener {
	final BonusSendActivity activity;
	BonusSendCloseListener(BonusSendActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
    	activity.finish();
    	
	}

}
