/*
 * Routes a click on the back view through the activity's onBackPressed, so it behaves the same as
 * the system back key.
 */
package com.talletia.traffic.ui;

import android.view.View;

class BuildingNowBackClickListener implements View.OnClickListener {
	final BuildingNowActivity activity;

	BuildingNowBackClickListener(BuildingNowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
