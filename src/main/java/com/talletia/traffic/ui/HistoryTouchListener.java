/*
 * Detects an upward drag on the history list by storing the touch y at down in selectedYear and at
 * up in selectedMonth. Down clears loading, and up sets it only when the finger ended higher.
 * Returning false lets the list still receive the touch and scroll.
 */
package com.talletia.traffic.ui;

import android.view.MotionEvent;
import android.view.View;

class HistoryTouchListener implements View.OnTouchListener {

    final BonusHistoryActivity activity;
    
    HistoryTouchListener(BonusHistoryActivity a) {
        activity = a;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.selectedYear = (int)event.getY();
            activity.loading = false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.selectedMonth = (int)event.getY();
            if (activity.selectedMonth < activity.selectedYear) {// 上滚动
                activity.loading = true;
            }
        }
        return false;
    }

}
