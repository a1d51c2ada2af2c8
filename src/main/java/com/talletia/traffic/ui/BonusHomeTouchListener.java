/*
 * Records whether the latest touch on the card list was an upward swipe, which the scroll listener
 * requires before loading more.
 */
package com.talletia.traffic.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 我的流量上拉加载监听相关内部类
 */
class BonusHomeTouchListener implements View.OnTouchListener {
    final BonusHomeActivity activity;

    BonusHomeTouchListener(BonusHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.activity.indexA = (int) event.getY();

            // Each new press clears the flag, so only the gesture that just ended counts.
            this.activity.loadingFlag = false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.activity.indexB = (int) event.getY();

            // Y grows downward, so a finger landing at 800 and lifting at 300 counts as an upward
            // swipe.
            if (this.activity.indexB < this.activity.indexA) {
                this.activity.loadingFlag = true;
            }
        }

        // Returning false lets the list still receive the event and scroll.
        return false;
    }
}
