/*
 * Closes the loading dialog and posts a fixed notice telling the user that a refresh is being
 * retried in the background and asking them to wait.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;

class NovRetryHandler extends Handler {

    NovRetryHandler(BonusNovActActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        LoadingDialog.getInstance(activity).dismissLoading();
        activity.loadingDialog.postMessage(0, "后台尝试再次刷新，请耐心等待...",
                null);
    }

    private BonusNovActActivity activity;
}
