package com.talletia.traffic.ui;

import com.talletia.traffic.beans.ResponseInfo;

/**
 * Keeps the send reply until onDone, then hands it unchanged to handleResponse.
 */
class SendResultCallback2 implements ResultCallback {

    final SendBonusThread2 sendThread;

    final ResponseInfo info;

    SendResultCallback2(SendBonusThread2 sendBonusThread2, ResponseInfo send) {
        sendThread = sendBonusThread2;
        info = send;
    }

    public void onDone() {
        sendThread.activity.handleResponse(info);
    }
}
