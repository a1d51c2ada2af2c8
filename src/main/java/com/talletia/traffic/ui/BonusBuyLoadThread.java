/*
 * Fetches the card types for the market tab off the UI thread and posts them as message 0. arg1 is
 * 0, so BonusBuyHandler applies them only while the market tab is current.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class BonusBuyLoadThread extends Thread {

    final BonusBuyActivity activity;

    BonusBuyLoadThread(BonusBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = activity.messageHandler.obtainMessage();
        msg.what = 0;
        msg.obj = DataSourceFactory.getDataSource().listCardTypes();
        msg.arg1 = 0;
        activity.messageHandler.sendMessage(msg);
    }
}
