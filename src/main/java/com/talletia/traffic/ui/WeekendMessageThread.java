/*
 * Requests the weekend activity info for id 13 off the main thread and posts it, possibly null, in
 * obj to the fragment's dataHandler, leaving the what field unset.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class WeekendMessageThread extends Thread {
    final SpecialWeekendFragment fragment;

    WeekendMessageThread(SpecialWeekendFragment specialWeekendFragment) {
        fragment = specialWeekendFragment;
    }

    @Override
    public void run() {
            /* 获取“活动描述” */
        Message msg = fragment.dataHandler.obtainMessage();
        msg.obj = DataSourceFactory.getDataSource().getActivityInfo(Integer.valueOf("13"));
        fragment.dataHandler.sendMessage(msg);
    }
}
