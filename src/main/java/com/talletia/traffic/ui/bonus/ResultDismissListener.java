/*
 * Closes the card-use failure dialog shown by CardPackageUseResultHandler and does nothing else.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.view.View;

class ResultDismissListener implements View.OnClickListener {
	final CardPackageUseResultHandler owner;
	final Dialog dialog;

	ResultDismissListener(CardPackageUseResultHandler owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
