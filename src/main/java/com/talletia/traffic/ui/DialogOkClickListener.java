/*
 * On OK, runs the activity's operation with code 2 and then dismisses the dialog, so the operation
 * starts while the dialog is still showing.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

class DialogOkClickListener implements View.OnClickListener {
	final MessageMyRecActivity activity;
	final Dialog dialog;
	
	DialogOkClickListener(MessageMyRecActivity activity
						  ,Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		activity.handleOperation(2);
		this.dialog.dismiss();
	}
}
