/*
 * Records where a touch on the comment list starts and ends, reusing pageIndex and pageSize as y
 * coordinates, to flag a downward drag that BonusCheckCommentScrollListener needs before loading
 * more.
 */
package com.talletia.traffic.ui;

import android.view.MotionEvent;
import android.view.View;

class BonusCheckCommentTouchListener implements View.OnTouchListener {

    final BonusCheckCommentActivity activity;

    BonusCheckCommentTouchListener(BonusCheckCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.pageIndex = (int) event.getY();
            activity.pendingRefresh = false;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.pageSize = (int) event.getY();
            // Example: down at y 100 and up at y 240 sets pendingRefresh; upward or zero movement
            // leaves it false.
            if (activity.pageSize > activity.pageIndex) {
                activity.pendingRefresh = true;
            }
        }

        // Returning false lets the list still handle the touch and scroll.
        return false;
    }

}
