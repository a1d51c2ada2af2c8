/*
 * Fetches the Thursday activity info for id 4 off the main thread and posts it, possibly null, in
 * obj to the fragment's dataHandler without setting the what field.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

/**
 * 特价周四线程：获取活动描述
 */
class SpecialThuMessageThread extends Thread {
    final SpecialThuFragment fragment;

    SpecialThuMessageThread(SpecialThuFragment specialThuFragment) {
        fragment = specialThuFragment;
    }

    @Override
    public void run() {
        Message msg = fragment.dataHandler.obtainMessage();
        msg.obj = DataSourceFactory.getDataSource().getActivityInfo(Integer.valueOf("4"));
        fragment.dataHandler.sendMessage(msg);
    }
}
