package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class UpdateListThread implements Runnable {
    final MessageMySendActivity activity;

    UpdateListThread(MessageMySendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msgCache = this.activity.listHandler.obtainMessage();
        // Code 12 must match the case in MessageMySendListHandler, which shows a null result as a failed
        // connection.
        msgCache.what = 12;
        msgCache.obj = DataSourceFactory.getDataSource().getSendBonusList(this.activity.mobileNumber, 1);
        this.activity.listHandler.sendMessage(msgCache);
    }
}
