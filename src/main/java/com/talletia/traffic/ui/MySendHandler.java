/*
 * Shows the sent-bonus list on the main thread once the load thread has stored it on the activity.
 * It always closes the loading dialog first. A null list gets a toast and leaves the screen
 * unchanged. The first non-null list builds the adapter and attaches it to the list view, and
 * later messages only notify the existing adapter.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.ui.bonus.MyBonusSendAdapter;

class MySendHandler extends Handler {

    MySendHandler(BonusMySendActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        LoadingDialog.getInstance(this.activity).dismissLoading();
        if (activity.sendList == null) {
            Toast.makeText(
                    activity.getApplicationContext(),
                    activity.getResources().getString(
                            R.string.bonus_send_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        if (activity.adapter == null) {
            activity.adapter = new MyBonusSendAdapter(activity,
                    activity.sendList);
            activity.goodsListView.setAdapter(activity.adapter);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
    }

    private BonusMySendActivity activity;
}
