/*
 * Turns a swipe on the lottery wheel into a spin. ACTION_DOWN stores the time and the point.
 * ACTION_UP ignores the swipe when both ends lie outside the wheel, derives a lap count and an
 * extra amount from the swipe's length and speed, and calls startSpin only for a clockwise path
 * around the centre.
 */
package com.talletia.traffic.ui;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * 抽奖转盘的触摸监听器
 */
class LotteryTouchListener implements View.OnTouchListener {

	final ActsLotteryActivity activity;

	LotteryTouchListener(ActsLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent me) {
		// Action 1 is ACTION_UP: once the finger lifts, the scroll view may intercept again. Every
		// other action stops the scroll view from taking the gesture.
		if (me.getAction() == 1)
			this.activity.scrollView.requestDisallowInterceptTouchEvent(false);
		else {
			this.activity.scrollView.requestDisallowInterceptTouchEvent(true);
		}
		switch (me.getAction()) {
		case 0:
			this.activity.spinStartTime = System.currentTimeMillis();
			this.activity.downX = ((int) me.getX());
			this.activity.downY = ((int) me.getY());
			Log.i(this.activity.logTag, "MotionEvent:ACTION_DOWN");
			break;
		case 2:
			this.activity.scrollView.requestDisallowInterceptTouchEvent(true);
			break;
		case 1:
			Log.i(this.activity.logTag, "MotionEvent:ACTION_UP");
			this.activity.upX = ((int) me.getX());
			this.activity.upY = ((int) me.getY());
			double aX = (this.activity.downX - this.activity.centreX)
					* (this.activity.downX - this.activity.centreX);
			double aY = (this.activity.downY - this.activity.centreY)
					* (this.activity.downY - this.activity.centreY);
			double alen = Math.sqrt(aX + aY);

			aX = (this.activity.upX - this.activity.centreX)
					* (this.activity.upX - this.activity.centreX);
			aY = (this.activity.upY - this.activity.centreY)
					* (this.activity.upY - this.activity.centreY);

			double blen = Math.sqrt(aX + aY);
			// 按下和抬起的位置都在转盘之外时不处理
			if ((alen * 2.0D > this.activity.panWidth) && (2.0D * blen > this.activity.panWidth)) {
				break;
			}
			Log.i(this.activity.logTag, "MotionEvent:ACTION_UP_AVALID");
			this.activity.spinDuration = System.currentTimeMillis();

			// The press time is capped at 500 ms, so slower swipes all count as 500.
			long slideTime = (this.activity.spinDuration - this.activity.spinStartTime) > 500L ?

			500L : (this.activity.spinDuration - this.activity.spinStartTime);

			aX = (this.activity.upX - this.activity.downX)
					* (this.activity.upX - this.activity.downX);
			aY = (this.activity.upY - this.activity.downY)
					* (this.activity.upY - this.activity.downY);
			double lenSlideTrace = Math.sqrt(aX + aY);

			// 400L / slideTime is long division, so 200 ms gives 2 and anything over 400 ms gives
			// 0. Math.max keeps a zero-length press from dividing by zero.
			int slideRate = (int) ((this.activity.panImage.getWidth() / lenSlideTrace) * (400L / Math.max(slideTime, 1L)));

			// Example: a 300 px trace on a 600 px wheel gives 15 laps. Traces longer than the
			// wheel count as its width, capping the laps at 30, and the floor below is 3.
			int slideLaps = (int) ((lenSlideTrace > this.activity.panImage
					.getWidth() ? this.activity.panImage
					.getWidth() : lenSlideTrace)
					/ this.activity.panImage.getWidth() * 30.0D);

			if (slideLaps < 3) {
				slideLaps = 3;
			}
			// Continuing at 200 ms: slideRate is 2*2 = 4, and 4*2+3 = 11 is not above 15, so
			// spinDelta is 8. Otherwise spinDelta becomes slideLaps - 3.
			int spinDelta = slideRate * 2 + 3 > slideLaps ? slideLaps - 3
					: slideRate * 2;

			Log.i(this.activity.logTag, "Slide trace:" + lenSlideTrace);
			Log.i(this.activity.logTag, "Slide time:" + slideTime);
			Log.i(this.activity.logTag, "slide lap:" + slideLaps);
			Log.i(this.activity.logTag, "slide extra:" + spinDelta);
			// Screen y grows downward. Upper half, rightward move over 60 px: starting on the
			// left, the swipe counts if it crosses the centre or rises over 60 px; starting on the
			// right, it must also fall over 60 px.
			if ((this.activity.downY <= this.activity.centreY)
					&& (this.activity.upY <= this.activity.centreY)
					&& (this.activity.downX < this.activity.upX)
					&& (this.activity.upX - this.activity.downX > 60)) {
				if ((this.activity.downX < this.activity.centreX)
						&& ((this.activity.upX > this.activity.centreX) || ((this.activity.upX <= this.activity.centreX) && (this.activity.downY
								- this.activity.upY > 60)))) {
					this.activity.startSpin(slideLaps, spinDelta);
				} else {
					if ((this.activity.downX >= this.activity.centreX)
							&& (this.activity.upY - this.activity.downY > 60))
						this.activity.startSpin(slideLaps, spinDelta);
				}
			} else if ((this.activity.downY >= this.activity.centreY)
					&& (this.activity.upY >= this.activity.centreY)
					&& (this.activity.downX > this.activity.upX)
					&& (this.activity.downX - this.activity.upX > 60)) {
				// Lower half, leftward move over 60 px: starting on the right, the swipe counts if
				// it crosses the centre or falls over 60 px; starting on the left, it must rise
				// over 60 px.
				if ((this.activity.downX >= this.activity.centreX)
						&& ((this.activity.upX < this.activity.centreX) || ((this.activity.upX >= this.activity.centreX) && (this.activity.upY
								- this.activity.downY > 60)))) {
					this.activity.startSpin(slideLaps, spinDelta);
				} else {
					if ((this.activity.downX <= this.activity.centreX)
							&& (this.activity.downY - this.activity.upY > 60))
						this.activity.startSpin(slideLaps, spinDelta);
				}
			} else if ((this.activity.upX < this.activity.centreX)
					&& (this.activity.downX < this.activity.centreX)
					&& (this.activity.downY > this.activity.centreY)
					&& (this.activity.upY <= this.activity.centreY)) {
				// Left side, rising through the centre line.
				this.activity.startSpin(slideLaps, spinDelta);
			} else if ((this.activity.upX > this.activity.centreX)
					&& (this.activity.downX > this.activity.centreX)
					&& (this.activity.downY <= this.activity.centreY)
					&& (this.activity.upY > this.activity.centreY)) {
				// Right side, falling through the centre line.
				this.activity.startSpin(slideLaps, spinDelta);
			}
			break;
		}
		// Returning true on ACTION_DOWN is what lets the later move and up events reach this
		// listener.
		return true;
	}
}
