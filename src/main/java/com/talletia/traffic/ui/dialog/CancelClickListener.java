/*
 * Click listener that closes its PromptDialog; PromptDialog attaches it to the cancel button.
 */
package com.talletia.traffic.ui.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final PromptDialog owner;
	
	CancelClickListener(PromptDialog promptDialog) {
		this.owner=promptDialog;
	}

	@Override
	public void onClick(View view) {
		this.owner.dismiss();
	}

}
