/*
 * Fetches page 1 of bonus history, six rows, for the given time filter off the UI thread. It posts
 * the result to the activity's handler as what 0, where BonusHistoryHandler renders it or treats
 * null as a failed request.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class BonusQueryThread extends Thread {

    final BonusHistoryHandler handler;
    final String time;
    
    BonusQueryThread(BonusHistoryHandler handler, String time) {
        this.handler = handler;
        this.time = time;
    }
    
    @Override
    public void run() {
        Message m = handler.activity.handler.obtainMessage();
        m.what = 0;
        m.obj = DataSourceFactory.getDataSource().unbindBonus(handler.activity.phoneNumber, time, "1",
                    "6");
        handler.activity.handler.sendMessage(m);
    }

}
