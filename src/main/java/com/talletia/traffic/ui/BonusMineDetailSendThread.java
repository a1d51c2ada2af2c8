/*
 * Background thread that requests the send records for the activity's cardId. It posts the result
 * with what = 0, where BonusMineDetailHandler shows it as a list of MyBonusSend.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

/**
 * 流量卡发送流水 请求
 */
class BonusMineDetailSendThread extends Thread {
    private final BonusMineDetailActivity activity;

    BonusMineDetailSendThread(BonusMineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = this.activity.handler.obtainMessage();
        msg.what = 0;
        msg.obj = DataSourceFactory.getDataSource().getSendList(this.activity.cardId);
        this.activity.handler.sendMessage(msg);
    }
}
