/*
 * Fetches the first page of the user's purchase records, page 1 of six rows, off the UI thread and
 * posts it to the activity's handler as message 1, tagged for the records tab.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class BonusBuyFirstPageThread extends Thread {

    final BonusBuyActivity activity;

    BonusBuyFirstPageThread(BonusBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = activity.messageHandler.obtainMessage();
        msg.what = 1;
        msg.obj = DataSourceFactory.getDataSource().queryTotalTraffic(3, 4, activity.userId, 1, 6);
        msg.arg1 = 1;
        activity.messageHandler.sendMessage(msg);

    }
}
