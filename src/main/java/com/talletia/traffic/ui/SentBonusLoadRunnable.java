/*
 * Fetches the user's sent bonuses, passing 1 as the second argument, on whatever thread runs this
 * and sends the list to messageHandler as code 12.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class SentBonusLoadRunnable implements Runnable {
	final MessageActivity activity;
	
	SentBonusLoadRunnable(MessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Message msg = activity.messageHandler.obtainMessage();
		msg.what = 12;
		msg.obj = DataSourceFactory.getDataSource().listMyBonusSends(activity.userAccount, 1);
		activity.messageHandler.sendMessage(msg);
	}
}
