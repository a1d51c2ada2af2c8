/*
 * Closes the no-remaining-value notice from CardPackageUseListener; nothing else happens on tap.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.view.View;

class ExchangeDialogDismissListener implements View.OnClickListener {
	final CardPackageUseListener owner;
	final Dialog dialog;

	ExchangeDialogDismissListener(CardPackageUseListener owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
