/*
 * Click listener that sends the back button through the activity's onBackPressed, so it acts like
 * the system back key.
 */
package com.talletia.traffic.ui;

import android.view.View;

class SalesmanBackClickListener implements View.OnClickListener {

	final AgentAddSalesmanActivity activity;

	SalesmanBackClickListener(AgentAddSalesmanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View backButton) {
		this.activity.onBackPressed();
	}
}
