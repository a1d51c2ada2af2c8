package com.talletia.traffic.ui;

import android.view.View;

class ConfirmNoTrafficClickListener implements View.OnClickListener{

	final SenderBonusDetailsActivity activity;

	ConfirmNoTrafficClickListener(SenderBonusDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The dialog closes before the WeChat share goes out with the flag set to false.
		activity.shareDialog.dismiss();
		activity.shareToWeixin(false);
	}

}
