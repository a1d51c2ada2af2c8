/*
 * Dismisses the dialog passed to the constructor when the view it is attached to is clicked.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.view.View;

class CardListDialogDismissListener implements View.OnClickListener {
	final CardListAdapter owner;
	final Dialog dialog;

	CardListDialogDismissListener(CardListAdapter owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
