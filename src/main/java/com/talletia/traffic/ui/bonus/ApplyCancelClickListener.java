/*
 * Closes the order confirmation dialog when its cancel button is tapped, leaving the selected card
 * type and payment index as they were.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class ApplyCancelClickListener implements OnClickListener{

	final Dialog dialog;
	final ApplyOrderClickListener owner;
	
	ApplyCancelClickListener(ApplyOrderClickListener owner,Dialog dialog){
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
