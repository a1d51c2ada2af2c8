/*
 * Confirms a delete from a dialog: on click it calls the activity's handleDelete with 1, then
 * dismisses the dialog.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

class BonusUseDialogClickListener implements View.OnClickListener {
	final BonusUseActivity activity;
	final Dialog dialog;

	BonusUseDialogClickListener(BonusUseActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		activity.handleDelete(1);
		dialog.dismiss();
	}
}
