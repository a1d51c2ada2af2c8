package com.talletia.traffic.ui;

import android.view.View;

class AcceptSuccessDismissListener2 implements View.OnClickListener {

	private AcceptSuccessActivity activity;

	AcceptSuccessDismissListener2(AcceptSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The comment is submitted before the dialog closes.
		activity.submitComment();
		activity.commentDialog.dismiss();
	}

}
