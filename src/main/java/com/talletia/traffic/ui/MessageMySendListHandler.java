/*
 * Shows the sent-bonus list that UpdateListThread delivers as message code 12. A null list is
 * shown as a failed connection, and an empty list as an empty-state image with a toast. Any other
 * list either gets a new BonusSenderHistoryAdapter or replaces the data of the current one. The
 * loading dialog is dismissed for every message.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.ui.bonus.BonusSenderHistoryAdapter;

import java.util.List;

class MessageMySendListHandler extends Handler {
    final MessageMySendActivity activity;

    MessageMySendListHandler(MessageMySendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog.getInstance(this.activity).dismissLoading();
        switch (msg.what) {
            case 12:
                // dataList is replaced before it is checked, so after a failed load the activity's
                // field is null as well.
                this.activity.dataList = (List) msg.obj;
                if (this.activity.dataList == null || this.activity.dataList.size() == 0) {
                    this.activity.listView.setVisibility(View.GONE);
                    this.activity.listView.setAdapter(null);
                    // Dropping the adapter here means the next non-empty result builds a fresh
                    // adapter in the branch below, instead of reusing one bound to the old list.
                    this.activity.adapter = null;
                    this.activity.emptyLayout.setVisibility(View.VISIBLE);
                    if (this.activity.dataList == null) {
                        this.activity.emptyImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.conn_failed));
                        return;
                    }
                    Toast.makeText(this.activity.getApplicationContext(), "看,还没发过红包，小伙伴们怪你小气啦~", Toast.LENGTH_SHORT).show();
                    this.activity.emptyImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.message_sys_empty));
                    return;
                } else if (this.activity.adapter == null) {
                    this.activity.adapter = new BonusSenderHistoryAdapter(this.activity, this.activity.dataList, this.activity.selectTip, this.activity.confirmView, this.activity.selectAllBox);
                    this.activity.listView.setAdapter(this.activity.adapter);
                    if (!this.activity.listView.isShown()) {
                        this.activity.listView.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                } else if (this.activity.dataList != null) {
                    // An existing adapter keeps its state and only gets the new list and a change
                    // notice. The list view is made visible again if an earlier empty result hid
                    // it.
                    this.activity.adapter.setSendList(this.activity.dataList);
                    this.activity.adapter.notifyDataSetChanged();
                    if (!this.activity.listView.isShown()) {
                        this.activity.listView.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }
}
