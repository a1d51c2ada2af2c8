/*
 * Hands the received-list cache from the launching intent's "listcache" extra to recHandler as
 * message code 11. It then asks dataHandler for fresh data, using operationType as the message
 * code.
 */
package com.talletia.traffic.ui;

import android.os.Message;

class MessageMyRecCacheThread extends Thread {
    final MessageMyRecActivity activity;

    MessageMyRecCacheThread(MessageMyRecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msgCache = this.activity.recHandler.obtainMessage();
        msgCache.what = 11;
        msgCache.obj = this.activity.getIntent().getSerializableExtra("listcache");
        this.activity.recHandler.sendMessage(msgCache);
        this.activity.dataHandler.sendEmptyMessage(this.activity.operationType);
    }
}
