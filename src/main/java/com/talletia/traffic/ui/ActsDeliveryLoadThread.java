/*
 * Loads the acts delivery response on a background thread and hands it to the activity's request
 * handler as the message object.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;

class ActsDeliveryLoadThread extends Thread {

	final ActsDeliveryActivity activity;
	
	ActsDeliveryLoadThread(ActsDeliveryActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		ResponseInfo response = null;
		response = DataSourceFactory.getDataSource().getActsDeliveryInfo();
		// Obtained from the handler, so the message is delivered on that handler's thread.
		Message msg = activity.requestHandler.obtainMessage();
		msg.obj = response;
		activity.requestHandler.sendMessage(msg);
	}
}
