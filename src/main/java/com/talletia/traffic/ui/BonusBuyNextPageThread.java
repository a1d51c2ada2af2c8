/*
 * Loads the next page of purchase records off the UI thread and posts it as message 1 for the
 * records tab, where BonusBuyHandler appends it to the rows already shown.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.MyTotalTrafficInfo;
import com.talletia.traffic.util.DataSourceFactory;

class BonusBuyNextPageThread extends Thread {

    final BonusBuyActivity activity;

    BonusBuyNextPageThread(BonusBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Pages hold six rows, so the number of pages loaded is the row count divided by six,
        // rounded up. Example: 13 rows is 2 full pages plus a partial one, giving offset 3, so
        // page 4 is requested.
        int offset = activity.recordAdapter.getCount() / 6;

        if (activity.recordAdapter.getCount() % 6 > 0) {
            offset++;
        }

        Message msg = activity.messageHandler.obtainMessage();
        MyTotalTrafficInfo info = DataSourceFactory.getDataSource().queryTotalTraffic(3, 4,
                activity.userId, offset + 1, 6);

        msg.obj = info;
        msg.what = 1;
        msg.arg1 = 1;
        activity.messageHandler.sendMessage(msg);

    }
}
