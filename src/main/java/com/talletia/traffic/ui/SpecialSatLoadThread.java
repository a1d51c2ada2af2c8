/*
 * Runs the card request for activity "6" off the main thread. It posts the result, possibly null,
 * as message 0 to the fragment's dataHandler, reached through SatInfoHandler.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

/**
 * 特价周六：网络加载线程
 */
class SpecialSatLoadThread extends Thread {
    final SatInfoHandler fragment;

    SpecialSatLoadThread(SatInfoHandler satInfoHandler) {
        fragment = satInfoHandler;
    }

    @Override
    public void run() {
        Message msg = fragment.fragment.dataHandler.obtainMessage();
        msg.what = 0;
        msg.obj = DataSourceFactory.getDataSource().getActivityCards("6");
        fragment.fragment.dataHandler.sendMessage(msg);
    }
}
