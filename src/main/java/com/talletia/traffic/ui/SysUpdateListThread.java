/*
 * Loads the system messages for the activity's mobile number on whatever thread runs it, and sends
 * them to resultHandler as code 13; a null result is shown there as a failed connection.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class SysUpdateListThread implements Runnable {
    final MessageSysActivity activity;

    SysUpdateListThread(MessageSysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msgCache = this.activity.resultHandler.obtainMessage();
        msgCache.what = 13;
        msgCache.obj = DataSourceFactory.getDataSource().getSysMessages(this.activity.mobileNumber);
        this.activity.resultHandler.sendMessage(msgCache);
    }
}
