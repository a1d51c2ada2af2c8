/*
 * Fetches the promotion cards on whatever thread runs it. It posts them to the activity's handler
 * under code 0, the only code the promotion handler acts on, and a null result is posted
 * unchanged.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class PromoteLoadRunnable implements Runnable {

    PromoteLoadRunnable(BonusPromoteActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Message msg = activity.handler.obtainMessage();
        msg.what = 0;
        msg.obj = DataSourceFactory.getDataSource().getPromoteCards();
        activity.handler.sendMessage(msg);
    }

    private BonusPromoteActivity activity;
}
