/*
 * Fetches lottery data on a background thread by calling requestLottery with the user's phone and
 * "1". It hands the bean, which may be null, to spinHandler in message.obj.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.LotteryGrabBean;
import com.talletia.traffic.util.DataSourceFactory;

class LotteryInitThread extends Thread {

	final ActsLotteryActivity activity;

	LotteryInitThread(ActsLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		LotteryGrabBean bean = DataSourceFactory
				.getDataSource().requestLottery(this.activity.userPhone, "1");
		Message message = this.activity.spinHandler.obtainMessage();
		message.obj = bean;
		this.activity.spinHandler.sendMessage(message);
	}
}
