/*
 * Counts down one step per message on the main thread. Each step shows the new value, and the grab
 * button is enabled when the value reaches exactly zero.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;

class NovCountdownHandler extends Handler {

    NovCountdownHandler(BonusNovActActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        // The decrement happens here on the main thread, while the ticking runnable only reads the
        // value.
        activity.leftSeconds--;
        activity.showCountdown(activity.leftSeconds);
        if (activity.leftSeconds == 0L) {
            activity.grabButton.setEnabled(true);
        }
    }

    private BonusNovActActivity activity;
}
