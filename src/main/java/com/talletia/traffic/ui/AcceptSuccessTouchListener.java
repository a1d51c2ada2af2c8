/*
 * Swaps a view's background between a pressed and a normal drawable as a touch goes down and comes
 * up, without consuming the touch.
 */
package com.talletia.traffic.ui;

import android.view.MotionEvent;
import android.view.View;

import com.talletia.traffic.R;

class AcceptSuccessTouchListener implements View.OnTouchListener {

    AcceptSuccessTouchListener(AcceptSuccessActivity activity) {

        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {

        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; any other action, such as a cancel, leaves
        // the background as it is.
        if (event.getAction() == 0) {
            v.setBackgroundResource(R.drawable.button_click);
        } else if (event.getAction() == 1) {
            v.setBackgroundResource(R.drawable.button_normal);
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }

    private AcceptSuccessActivity activity;
}
