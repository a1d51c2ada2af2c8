/*
 * Copies the wheel image's size, and its centre in parent coordinates, into the activity for the
 * touch listener's geometry. getWidth and getHeight read 0 until layout, so this must run after
 * the view is laid out.
 */
package com.talletia.traffic.ui;

import android.util.Log;

class PanMeasureRunnable implements Runnable {

	final ActsLotteryActivity activity;

	PanMeasureRunnable(ActsLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Log.i(this.activity.logTag,
				"lotteryPanMarks.width:" + this.activity.panImage.getWidth());
		this.activity.panWidth = this.activity.panImage.getWidth();
		this.activity.panHeight = this.activity.panImage.getHeight();
		// Example: a width of 600 at x 40 gives centreX 340.
		this.activity.centreX = ((int) (this.activity.panWidth / 2 + this.activity.panImage
				.getX()));
		this.activity.centreY = ((int) (this.activity.panHeight / 2 + this.activity.panImage
				.getY()));
		Log.i(this.activity.logTag, "Centre x&y:" + this.activity.centreX + ","
				+ this.activity.centreY);
	}
}
