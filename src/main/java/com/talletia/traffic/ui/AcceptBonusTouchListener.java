/*
 * Gives a view a pressed look: its background switches to the clicked drawable when a finger goes
 * down and back to the normal drawable when the finger lifts.
 */
package com.talletia.traffic.ui;

import android.view.MotionEvent;
import android.view.View;

import com.talletia.traffic.R;

class AcceptBonusTouchListener implements View.OnTouchListener {

    final AcceptBonusActivity activity;

    AcceptBonusTouchListener(AcceptBonusActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundResource(R.drawable.button_click);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.setBackgroundResource(R.drawable.button_normal);
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still runs
        // after the background change.
        return false;
    }
}
