/*
 * For any message it receives, it dismisses the loading dialog and then runs the activity's
 * initViews followed by bindListeners.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;

class SalesmanRefreshHandler extends Handler {

	final AgentAddSalesmanActivity activity;

	SalesmanRefreshHandler(AgentAddSalesmanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		LoadingDialog.getInstance(this.activity).dismissLoading();
		this.activity.initViews();
		this.activity.bindListeners();
	}
}
