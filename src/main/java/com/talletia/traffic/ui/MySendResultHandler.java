/*
 * Runs after a sent-messages operation finishes, for any message code, and dismisses the loading
 * dialog first. With isOperationMode set, it opens BonusSenderActivity with nav2_refresh true and
 * finishes this activity. Otherwise it calls restoreData.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

class MySendResultHandler extends Handler {
    final MessageMySendActivity activity;

    MySendResultHandler(MessageMySendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog.getInstance(this.activity).dismissLoading();
        if (this.activity.isOperationMode) {
            Intent refreshIntent = new Intent();
            refreshIntent.setClass(this.activity, BonusSenderActivity.class);
            refreshIntent.putExtra("nav2_refresh", true);
            this.activity.startActivity(refreshIntent);
            this.activity.finish();
        } else {
            this.activity.restoreData();
        }
        Log.i("jian.liu", "closeProgressbar...");
    }
}
