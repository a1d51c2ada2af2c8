/*
 * Handles results for the system-messages screen on the UI thread. Code 13 carries the list loaded
 * by SysUpdateListThread: null shows a failed connection, empty shows an empty-state image with a
 * toast, and any other list goes into a new or updated SysMessageAdapter. Code 14 carries the
 * server's answer to marking one message read. The loading dialog is dismissed for every message.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.TrafficMessageSys;
import com.talletia.traffic.ui.bonus.SysMessageAdapter;

import java.util.List;

class SysResultHandler extends Handler {
    final MessageSysActivity activity;

    SysResultHandler(MessageSysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog.getInstance(this.activity).dismissLoading();
        switch (msg.what) {
            case 13:
                // dataList is replaced before the checks, so a failed load also leaves the
                // activity's field null.
                this.activity.dataList = (List) msg.obj;
                if (this.activity.dataList == null || this.activity.dataList.size() == 0) {
                    this.activity.listView.setVisibility(View.GONE);
                    this.activity.listView.setAdapter(null);
                    // The adapter is dropped so that the next non-empty list builds a new one,
                    // instead of reusing one bound to the old list.
                    this.activity.adapter = null;
                    this.activity.emptyLayout.setVisibility(View.VISIBLE);
                    if (this.activity.dataList == null) {
                        this.activity.emptyImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.conn_failed));
                        return;
                    }
                    Toast.makeText(this.activity.getApplicationContext(), "暂无系统消息", Toast.LENGTH_SHORT).show();
                    this.activity.emptyImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.message_sys_empty));
                    return;
                } else if (this.activity.adapter == null) {
                    this.activity.adapter = new SysMessageAdapter(this.activity, this.activity.dataList, this.activity.selectTip, this.activity.confirmView, this.activity.selectAllBox);
                    this.activity.listView.setAdapter(this.activity.adapter);
                    if (!this.activity.listView.isShown()) {
                        this.activity.listView.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                } else if (this.activity.dataList != null) {
                    // The current adapter is kept and given the new list. The list view is shown
                    // again if an earlier empty result hid it.
                    this.activity.adapter.setMessages(this.activity.dataList);
                    this.activity.adapter.notifyDataSetChanged();
                    if (!this.activity.listView.isShown()) {
                        this.activity.listView.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 14:
                // Needs a non-null payload, with dataList and adapter set and pageIndex pointing
                // into dataList. A result code of "0" sets that item's read flag to "2" and
                // redraws the list; "9999" and any other code change nothing.
                TrafficMessageSys response = (TrafficMessageSys) msg.obj;
                if (response.getRltcode() != null && "0".equals(response.getRltcode())) {
                    Log.e("kfeng", "com.talletia.traffic.ui.MessageSysActivity.updateListData() 后台返回正确结果 1");
                    this.activity.dataList.get(this.activity.pageIndex).setIsread("2");
                    this.activity.adapter.setMessages(this.activity.dataList);
                    this.activity.adapter.notifyDataSetChanged();
                    return;
                } else if ("9999".equals(response.getRltcode())) {
                    Log.e("kfeng", "the result of clickSystemMessage action return 9999");
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }
}
