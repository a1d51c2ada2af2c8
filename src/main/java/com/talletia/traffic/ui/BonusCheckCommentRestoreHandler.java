/*
 * On any message, dismisses the loading indicator, calls the activity's restoreState on the
 * handler's thread, and logs the restore; the message contents are not read.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class BonusCheckCommentRestoreHandler extends Handler {

    final BonusCheckCommentActivity activity;

    BonusCheckCommentRestoreHandler(BonusCheckCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog.getInstance(activity).dismissLoading();
        activity.restoreState();
        Log.i("sample.dev", "bonus check comment-->listview  restore");
    }

}
