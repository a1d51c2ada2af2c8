/*
 * Click listener that dismisses the dialog it was built with and then calls the owner's runTask.
 */
package com.talletia.traffic.util;

import android.app.Dialog;
import android.view.View;

class ConfirmDialogListener implements View.OnClickListener {
	final AlertDialogBase owner;
	final Dialog dialog;

	ConfirmDialogListener(AlertDialogBase owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		this.dialog.dismiss();
		this.owner.runTask();
	}
}
