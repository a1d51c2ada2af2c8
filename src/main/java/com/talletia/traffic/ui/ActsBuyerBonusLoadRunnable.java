/*
 * Fetches the card type array from the data source on whatever thread runs this and hands it to
 * the activity's handler as a message with code 0.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class ActsBuyerBonusLoadRunnable implements Runnable {
	final ActsBuyerBonusActivity activity;
	
	ActsBuyerBonusLoadRunnable(ActsBuyerBonusActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Message msg = activity.handler.obtainMessage();
		msg.what = 0;
		msg.obj = DataSourceFactory.getDataSource().listCardTypesArray();
		activity.handler.sendMessage(msg);
	}
}
