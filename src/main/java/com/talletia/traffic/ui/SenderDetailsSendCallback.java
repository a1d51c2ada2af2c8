/*
 * Deferred completion step: when the distribution view's finish listener calls onDone, the stored
 * send response goes to the activity's handleResponse.
 */
package com.talletia.traffic.ui;

import com.talletia.traffic.beans.ResponseInfo;

class SenderDetailsSendCallback implements ResultCallback {

    final SenderDetailsSendThread sendThread;

    final ResponseInfo info;

    SenderDetailsSendCallback(SenderDetailsSendThread thread, ResponseInfo send) {
        sendThread = thread;
        info = send;
    }

    public void onDone() {
        sendThread.activity.handleResponse(info);
    }
}
