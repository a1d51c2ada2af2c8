package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog on any click and does nothing else.
 */
class DialogDismissListener3 implements View.OnClickListener{
	final BonusUseHandler owner;
	final Dialog dialog;

	DialogDismissListener3(BonusUseHandler owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
