/*
 * Closes the request-failed tip that DialogHandler shows for a message with what 1, and does
 * nothing else.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.view.View;

class TipDismissListener implements View.OnClickListener {
	final DialogHandler handler;
	final Dialog dialog;
	TipDismissListener(DialogHandler handler, Dialog dlg) {
		this.handler=handler;
		dialog=dlg;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
