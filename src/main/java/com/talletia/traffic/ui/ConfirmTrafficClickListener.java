package com.talletia.traffic.ui;

import android.view.View;

class ConfirmTrafficClickListener implements View.OnClickListener {

	final SenderBonusDetailsActivity activity;

	ConfirmTrafficClickListener(SenderBonusDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The dialog closes before the WeChat share goes out with the flag set to true.
		activity.shareDialog.dismiss();
		activity.shareToWeixin(true);
	}
}
