/*
 * Click listener that dismisses its PromptDialog; it is used for the single button of the alert
 * layout.
 */
package com.talletia.traffic.ui.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener{
	
	final PromptDialog owner;

	ConfirmClickListener(PromptDialog promptDialog) {
		this.owner=promptDialog;
	}

	@Override
	public void onClick(View view) {
		this.owner.dismiss();
	}

}
