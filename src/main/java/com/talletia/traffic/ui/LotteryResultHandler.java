/*
 * Takes the draw result on the handler's thread and keeps it in grabResult. It then either stops
 * the wheel at the won sector or handles a null or nonzero result code.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talletia.traffic.beans.LotteryGrabBean;

class LotteryResultHandler extends Handler {

	final ActsLotteryActivity activity;

	LotteryResultHandler(ActsLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		this.activity.grabResult = ((LotteryGrabBean) msg.obj);
		if ((this.activity.grabResult == null)
				|| (this.activity.grabResult.getRltCode() != 0)) {
			// On failure, a wheel animation that is still running is cancelled and reset;
			// otherwise the dialog is shown for the result, which may be null.
			if ((this.activity.panImage.getAnimation() != null)
					&& (!this.activity.panImage.getAnimation().hasEnded())) {
				this.activity.panImage.getAnimation().cancel();
				this.activity.resetAnimation();
			}else{
				this.activity.showResultDialog(this.activity.grabResult);
			}
		} else {
			if (this.activity.grabResult.getRltCode() == 0) {
				// Integer math, left to right: lotteryIndex 2 with spinRounds 6 gives 360 - 720/6
				// = 240 degrees.
				this.activity
						.stopSpinAt(
								10,
								360 - this.activity.grabResult.getLotteryIndex()
										* 360 / this.activity.spinRounds);
				Log.i(this.activity.logTag,
						"startAnimationEvent angle with:"
								+ (360 - this.activity.grabResult.getLotteryIndex()
										* 360 / this.activity.spinRounds));
			}
		}
	}
}
