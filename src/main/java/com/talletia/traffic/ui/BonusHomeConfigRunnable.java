/*
 * Queries the minimum-flow configuration from the data source and sends it to the activity's
 * cardTypeHandler as message 3, the code MinFlowHandler handles. sendMessage delivers to
 * cardTypeHandler even though the message was obtained from errorHandler.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.MinFlowOfSend;

/**
 *  查询最小流量配置
 */
class BonusHomeConfigRunnable implements Runnable {
    final BonusHomeActivity activity;

    BonusHomeConfigRunnable(BonusHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        MinFlowOfSend configs = com.talletia.traffic.util.DataSourceFactory.getDataSource()
                .queryMinFlowOfSend();
        Message msg = this.activity.errorHandler.obtainMessage();
        msg.what = 3;
        msg.obj = configs;
        this.activity.cardTypeHandler.sendMessage(msg);

    }
}
