/*
 * Loads the user's received-bonus messages on a worker thread and posts the result, which may be
 * null, to the activity's recHandler as a code-11 message.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class MessageMyRecLoadThread extends Thread {
	final MessageMyRecActivity activity;
	
	MessageMyRecLoadThread(MessageMyRecActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		Message msg = activity.recHandler.obtainMessage();
		msg.what = 11;
		msg.obj = DataSourceFactory.getDataSource().listRecBonusMessages(activity.userAccount);
		activity.recHandler.sendMessage(msg);
	}
}
