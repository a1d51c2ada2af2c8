package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.view.View;

/**
 * Confirm handler for the failed-use dialog. It only closes it.
 */
class ResultDismissListener implements View.OnClickListener {
	final CardUseResultHandler2 owner;
	final Dialog dialog;

	ResultDismissListener(CardUseResultHandler2 owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
