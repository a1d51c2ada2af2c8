/*
 * Records the Y of each touch-down in pageIndex and of each touch-up in pageSize. It sets
 * isLoading only when the finger lifts higher than it went down: down at 500 and up at 320 gives
 * true.
 */
package com.talletia.traffic.ui;

import android.view.MotionEvent;
import android.view.View;

class SwipeTouchListener implements View.OnTouchListener {
	final AcceptSuccessActivity activity;
	
	SwipeTouchListener(AcceptSuccessActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.pageIndex = (int) event.getY();
			activity.isLoading = false;
		}
		//区分是手指滑动还是点击，如果当前手指点下与放开的DOWN-UP在同一个Y值，则认为是点击
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.pageSize = (int) event.getY();
			if (activity.pageSize < activity.pageIndex) {
				activity.isLoading = true;
			}
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
	
}
