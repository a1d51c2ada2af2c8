/*
 * Fetches the card types on its own thread, stores them in the activity's cardTypes, then sends
 * code 0 so the handler reads them on the main thread.
 */
package com.talletia.traffic.ui;

import com.talletia.traffic.util.DataSourceFactory;

import java.util.ArrayList;

/**
 * 加载流量卡类型的线程
 */
class BonusHomeInitThread extends Thread {
    final BonusHomeActivity activity;

    BonusHomeInitThread(BonusHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.cardTypes = (ArrayList) DataSourceFactory.getDataSource().listCardTypes();
        activity.errorHandler.sendEmptyMessage(0);
    }
}
