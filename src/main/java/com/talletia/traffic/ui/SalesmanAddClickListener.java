/*
 * Click listener that passes each click to the activity's addManualNumber, with no checks of its
 * own.
 */
package com.talletia.traffic.ui;

import android.view.View;

class SalesmanAddClickListener implements View.OnClickListener {

	final AgentAddSalesmanActivity activity;

	SalesmanAddClickListener(AgentAddSalesmanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View button) {
		this.activity.addManualNumber();
	}
}
