/*
 * Fetches the user's received-bonus messages on a worker thread and sends the result, which may be
 * null, to the activity's messageHandler with code 11.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class ReceivedBonusLoadThread extends Thread {
	final MessageActivity activity;
	
	ReceivedBonusLoadThread(MessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Message msg = activity.messageHandler.obtainMessage();
		msg.what = 11;
		msg.obj = DataSourceFactory.getDataSource().listRecBonusMessages(activity.userAccount);
		activity.messageHandler.sendMessage(msg);
	}
}
