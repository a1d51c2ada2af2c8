/*
 * On click, calls submitSalesmen only when ActivityStack's requireLogin returns false for this
 * activity; otherwise this listener does nothing more.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.view.View;

import com.talletia.traffic.util.ActivityStack;

class SalesmanSaveClickListener implements View.OnClickListener {

	final AgentAddSalesmanActivity activity;

	SalesmanSaveClickListener(AgentAddSalesmanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View editButton) {
		if (!ActivityStack.getInstance().requireLogin((Context) activity)) {
			this.activity.submitSalesmen();
		}
	}
}
