/*
 * Passes taps on the add button to ContactSelectDialog.addManualNumber, which validates and adds
 * the typed number.
 */
package com.talletia.traffic.ui.dialog;

import android.view.View;

class SureClickListener implements View.OnClickListener{

	final ContactSelectDialog owner;
	
	SureClickListener(ContactSelectDialog contactSelectDialog) {
		this.owner=contactSelectDialog;
	}
	
	@Override
	public void onClick(View view) {
		this.owner.addManualNumber();
	}

}
