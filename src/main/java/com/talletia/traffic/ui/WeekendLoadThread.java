/*
 * Requests the cards for activity "13" off the main thread and posts them, possibly null, as
 * message 0 to refreshHandler, keeping the list apart from the description traffic on dataHandler.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class WeekendLoadThread extends Thread {
    final SpecialWeekendFragment fragment;

    WeekendLoadThread(SpecialWeekendFragment specialWeekendFragment) {
        fragment = specialWeekendFragment;
    }

    @Override
    public void run() {
        // 获取卡列表
        Message msg = fragment.refreshHandler.obtainMessage();
        msg.what = 0;
        msg.obj = DataSourceFactory.getDataSource().getActivityCards("13");
        fragment.refreshHandler.sendMessage(msg);
    }
}
