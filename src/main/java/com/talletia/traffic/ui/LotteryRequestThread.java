/*
 * Requests the draw off the UI thread with the user's phone and "2", and delivers the result bean
 * to resultHandler in message.obj.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class LotteryRequestThread extends Thread {

	final ActsLotteryActivity activity;

	LotteryRequestThread(ActsLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message message = this.activity.resultHandler.obtainMessage();
		message.obj = DataSourceFactory.getDataSource().requestLottery(activity.userPhone, "2");
		this.activity.resultHandler.sendMessage(message);
	}
}
