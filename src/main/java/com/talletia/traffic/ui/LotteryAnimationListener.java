/*
 * Locks the wheel image and both buttons while a wheel animation runs, and uses the activity's
 * isSpinning flag to decide what the end of an animation means.
 */
package com.talletia.traffic.ui;

import android.util.Log;
import android.view.animation.Animation;

/**
 * 动画监听器
 */
class LotteryAnimationListener implements Animation.AnimationListener {

	final ActsLotteryActivity activity;

	LotteryAnimationListener(ActsLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		Log.i(this.activity.logTag, "ActsLotteryActivity--->animation end...");
		// With isSpinning set, the end only clears the flag and leaves the controls disabled. With
		// it clear, the result dialog for grabResult is shown and the controls are enabled again.
		if (this.activity.isSpinning) {
			this.activity.isSpinning = (!this.activity.isSpinning);
		} else {
			this.activity.showResultDialog(this.activity.grabResult);
			this.activity.panImage.setEnabled(true);
			this.activity.startButton.setEnabled(true);
			this.activity.grabButton.setEnabled(true);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		this.activity.panImage.setEnabled(false);
		this.activity.startButton.setEnabled(false);
		this.activity.grabButton.setEnabled(false);
	}
}
