/*
 * Runs after a received-messages operation finishes, for any message code, and dismisses the
 * loading dialog first. With isOperationMode set, it reopens BonusHomeFragmentActivity with
 * home_tab_set -1 and finishes this activity. Otherwise it only restores the activity's views.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

class MessageMyRecRestoreHandler extends Handler {
    final MessageMyRecActivity activity;

    MessageMyRecRestoreHandler(MessageMyRecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog.getInstance(this.activity).dismissLoading();
        if (this.activity.isOperationMode) {
            Intent refreshIntent = new Intent();
            refreshIntent.setClass(this.activity, BonusHomeFragmentActivity.class);
            refreshIntent.putExtra("home_tab_set", -1);
            this.activity.startActivity(refreshIntent);
            this.activity.finish();
        } else {
            this.activity.restoreViews();
        }
        Log.i("jian.liu", "bonus recieve msg-->activity view restore");
    }
}
