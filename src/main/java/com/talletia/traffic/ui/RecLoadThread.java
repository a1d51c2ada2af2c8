/*
 * Loads card types on a worker thread and stores them on the activity. It then sends empty message
 * 0 so the handler can display them.
 */
package com.talletia.traffic.ui;

import com.talletia.traffic.util.DataSourceFactory;

class RecLoadThread extends Thread {

    RecLoadThread(BonusRecActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.cardTypes = DataSourceFactory.getDataSource().getCardTypes();
        activity.handler.sendEmptyMessage(0);
    }

    private BonusRecActivity activity;
}
