/*
 * Closes the activity's returnDialog when the attached view is tapped, leaving the activity itself
 * open.
 */
package com.talletia.traffic.ui;

import android.view.View;
import android.view.View.OnClickListener;

class BonusSendDismissListener implements OnClickListener {
	final BonusSendActivity activity;
	BonusSendDismissListener(BonusSendActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.returnDialog.dismiss();
	}

}
