/*
 * Fetches the user's system messages on whatever thread runs this and sends the result, which may
 * be null, to messageHandler as code 13.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class SystemMessageLoadRunnable implements Runnable {
	final MessageActivity activity;
	
	SystemMessageLoadRunnable(MessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Message msg = activity.messageHandler.obtainMessage();
		msg.what = 13;
		msg.obj = DataSourceFactory.getDataSource().listSysMessages(activity.userAccount);
		activity.messageHandler.sendMessage(msg);
	}
}
