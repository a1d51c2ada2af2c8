/*
 * Closes the tip dialog that DialogHandler shows for a message with what 2, and does nothing else.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.view.View;

class ConfirmDismissListener implements View.OnClickListener {
	final DialogHandler handler;
	final Dialog dialog;
	ConfirmDismissListener(DialogHandler handler, Dialog dialog) {
		this.handler=handler;
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
