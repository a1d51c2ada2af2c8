/*
 * Closes the low-remaining-flow warning from CardDistributeClickListener; the distribute screen is
 * not opened.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.view.View;

class LimitDialogDismissListener implements View.OnClickListener {
	final CardDistributeClickListener owner;
	final Dialog dialog;

	LimitDialogDismissListener(CardDistributeClickListener owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
