/*
 * Click listener that dismisses its dialog and does nothing else, unlike ConfirmDialogListener,
 * which also runs the owner's task.
 */
package com.talletia.traffic.util;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final AlertDialogBase owner;
	final Dialog dialog;

	DismissDialogListener(AlertDialogBase owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
