/*
 * Closes the business introduction screen by finishing its activity when the attached view is
 * clicked.
 */
package com.talletia.traffic.ui;

import android.view.View;

class BusinessIntroCloseClickListener implements View.OnClickListener {
	final BusinessIntroductionActivity activity;

	BusinessIntroCloseClickListener(BusinessIntroductionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
