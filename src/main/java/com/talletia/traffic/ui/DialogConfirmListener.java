/*
 * Confirm-button listener for the dialog built by SalesmanResultHandler: it dismisses that dialog,
 * then calls the handler's activity to open its salesman list with true.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

class DialogConfirmListener implements View.OnClickListener {
	final Dialog dialog;
	final SalesmanResultHandler handler;

	DialogConfirmListener(SalesmanResultHandler handler,
			Dialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View button) {
		this.dialog.dismiss();

		this.handler.activity.openSalesmanList(true);
	}
}
