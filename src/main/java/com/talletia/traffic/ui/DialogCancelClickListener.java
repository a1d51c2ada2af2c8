/*
 * Closes the dialog it was built with and does nothing else; unlike the OK listener, it runs no
 * operation on the activity.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
	final MessageMyRecActivity activity;
	final Dialog dialog;
	
	DialogCancelClickListener(MessageMyRecActivity activity
						  ,Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
