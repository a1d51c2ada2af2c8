/*
 * Detects an upward swipe on the "mine" list from the Y positions of touch down and touch up. The
 * result is stored in the fragment's isTouching flag, which MineScrollListener requires before it
 * loads more.
 */
package com.talletia.traffic.ui;

import android.view.MotionEvent;
import android.view.View;

class MineTouchListener implements View.OnTouchListener {
    final BonusHomeMineFragment fragment;

    MineTouchListener(BonusHomeMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Each new touch clears the swipe flag, so only the latest gesture counts.
            fragment.lastFirstVisible = (int) ev.getY();
            fragment.isTouching = false;
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            fragment.lastVisibleCount = (int) ev.getY();
            // Screen Y grows downward, so an up position above the down position means the finger
            // moved up. For example, down at 800 and up at 300 sets the flag.
            if (fragment.lastVisibleCount < fragment.lastFirstVisible) {
                fragment.isTouching = true;
            }
        }
        // Returning false leaves the event to the list, so normal scrolling still happens.
        return false;
    }
}
