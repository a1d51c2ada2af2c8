/*
 * Click handler that only closes the activity's share dialog and starts no share.
 */
package com.talletia.traffic.ui;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {

	final SenderBonusDetailsActivity activity;

	CancelDialogClickListener(SenderBonusDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.shareDialog.dismiss();
	}
}
