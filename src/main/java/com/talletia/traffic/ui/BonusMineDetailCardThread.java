/*
 * Background thread that fetches card information for the activity's cardInfo through the data
 * source. It posts the result to the activity's handler with what = 2, where
 * BonusMineDetailHandler reads it as a CardInfo and treats null as a failed request.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

/**
 * 流量卡详情请求
 */
class BonusMineDetailCardThread extends Thread {
    private final BonusMineDetailActivity activity;

    BonusMineDetailCardThread(BonusMineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = this.activity.handler.obtainMessage();
        msg.what = 2;
        msg.obj = DataSourceFactory.getDataSource().getCardInfo(this.activity.cardInfo);
        this.activity.handler.sendMessage(msg);
    }
}
