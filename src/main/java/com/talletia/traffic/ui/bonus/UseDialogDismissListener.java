/*
 * Closes the card-use confirm dialog when cancel is tapped, so no request is sent.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.view.View;

class UseDialogDismissListener implements View.OnClickListener {
	final CardPackageUseListener owner;
	final Dialog dialog;

	UseDialogDismissListener(CardPackageUseListener owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
