/*
 * Fetches the default APN configuration from the data source and posts it as what 3 to the
 * activity's handler. There ActivityMessageHandler saves it and schedules or cancels the APN
 * checks.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class FetchApnInfoTask implements Runnable{
    final BonusHomeFragmentActivity activity;

    FetchApnInfoTask(BonusHomeFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The message is obtained from the same handler it is sent to.
        Message msg = activity.handler.obtainMessage();
        msg.what = 3;
        msg.obj = DataSourceFactory.getDataSource().getDefaultApn();
        activity.handler.sendMessage(msg);
    }
}
