/*
 * Handles the lottery data reply. It enables the wheel and buttons, dismisses the loading dialog,
 * and shows how many draws are left according to the bean.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.LotteryGrabBean;

class LotteryTimesHandler extends Handler {

	final ActsLotteryActivity activity;

	LotteryTimesHandler(ActsLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		this.activity.grabButton.setEnabled(true);
		this.activity.startButton.setEnabled(true);
		this.activity.panImage.setEnabled(true);
		LoadingDialog.getInstance(this.activity).dismissLoading();
		LotteryGrabBean lotteryGrabBean = (LotteryGrabBean) message.obj;
		int leftTimes = 0;
		if (lotteryGrabBean != null) {
			Log.i(this.activity.logTag,
					"ActsLotteryActivity-->mHandler right");
			leftTimes = lotteryGrabBean.getLotteryLeftTimes();
			// A negative getLotteryLeftTimes, for example -2, is shown as 0.
			if (leftTimes < 0) {
				leftTimes = 0;
			}
			this.activity.leftTimesText.setText("剩余抽奖次数："
					+ leftTimes);
		} else {
			// A null bean shows 0 draws left and posts the request_failed_tip text through
			// dialogHelper.
			Log.i(this.activity.logTag,
					"ActsLotteryActivity-->mHandler false");
			this.activity.leftTimesText.setText("剩余抽奖次数：" + 0);
			this.activity.dialogHelper.postMessage(0,
					this.activity.getResources().getString(R.string.request_failed_tip), null);
		}
	}
}
