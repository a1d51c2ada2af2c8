/*
 * Fetches the minimum flow setting from the data source and posts it as what 3 to the fragment's
 * fetchHandler, where MineMinFlowHandler applies it.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class MineSummaryTask implements Runnable{

    final BonusHomeMineFragment fragment;

    MineSummaryTask(BonusHomeMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Message msg = fragment.fetchHandler.obtainMessage();
        msg.what = 3;
        msg.obj = DataSourceFactory.getDataSource().queryMinFlowOfSend();
        fragment.fetchHandler.sendMessage(msg);
    }
}
