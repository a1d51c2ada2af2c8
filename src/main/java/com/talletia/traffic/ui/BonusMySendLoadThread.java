/*
 * Fetches the user's sent bonuses on a worker thread and stores them on the activity, then signals
 * its handler with empty message 0.
 */
package com.talletia.traffic.ui;

import com.talletia.traffic.util.DataSourceFactory;

class BonusMySendLoadThread extends Thread {

    BonusMySendLoadThread(BonusMySendActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        activity.sendList = DataSourceFactory.getDataSource().getMySends(
                activity.userId, 1);
        // The list is assigned before the signal so the handler reads the new value; a null result
        // is left for the handler to report.
        activity.handler.sendEmptyMessage(0);
    }

    BonusMySendActivity activity;
}
