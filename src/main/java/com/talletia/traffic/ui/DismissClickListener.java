/*
 * Closes the given dialog when its button is clicked; RegistResponseHandler uses it on the failure
 * notice.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
	
	public void onClick(View v) {
		this.dialog.dismiss();
	}
	
	DismissClickListener(RegistResponseHandler handler, Dialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}
	
	final RegistResponseHandler handler;
	final Dialog dialog;
}
