/*
 * Fetches the weekly new list off the UI thread and posts it as message 0 to the activity's
 * uiHandler, which treats a null list as a failure.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class WeekNewLoadThread extends Thread {
	final BonusWeekNewActivity activity;

	WeekNewLoadThread(BonusWeekNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message message = activity.uiHandler.obtainMessage();
		message.what = 0;
		message.obj = DataSourceFactory.getDataSource().getWeekNewList();
		activity.uiHandler.sendMessage(message);
	}

}
