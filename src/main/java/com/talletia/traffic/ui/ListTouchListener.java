/*
 * Records whether the last touch was an upward swipe. It reuses the activity's pageIndex and
 * maxPages fields to hold the down and up Y positions.
 */
package com.talletia.traffic.ui;

import android.view.MotionEvent;
import android.view.View;

//	按下 松开手机自动加载
class ListTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			//按下手指
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				this.activity.pageIndex = (int) event.getY();
				this.activity.loadingFlag = false;
			}
			//放开手指
			if(event.getAction() == MotionEvent.ACTION_UP){
				this.activity.maxPages = (int) event.getY();
				// A down at Y 600 and an up at Y 200 sets loadingFlag. Returning false leaves the
				// event to the list, so it still scrolls.
				if(this.activity.maxPages < this.activity.pageIndex){ // 滑动方式：按住- 向上滑动
					this.activity.loadingFlag = true;
				}
			}
			return false;
		}
		
		ListTouchListener(RecieverBonusDetailActivity activity){this.activity = activity;}
		final RecieverBonusDetailActivity activity;
}
