/*
 * Click listener that dismisses the dialog it was built with and does nothing else when the
 * attached view is clicked.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

	final ActsLotteryActivity activity;
	final Dialog dialog;

	DialogDismissListener(ActsLotteryActivity activity,
			Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View button) {
		this.dialog.dismiss();
	}
}
