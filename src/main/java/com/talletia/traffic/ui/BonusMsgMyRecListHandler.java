/*
 * Handler that receives the received-bonus message list (what = 11) for BonusMsgMyRecFragment. A
 * non-empty list creates the adapter once or refreshes it and makes the list visible. An empty or
 * null list drops the adapter and shows the empty layout, with an image that tells the two cases
 * apart. The loading dialog is closed for every message, whatever its what.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talletia.traffic.R;
import com.talletia.traffic.ui.bonus.MessageMyRecAdapter;

import java.util.List;

/**
 * 用户获得流量消息
 */
class BonusMsgMyRecListHandler extends Handler {
    private final BonusMsgMyRecFragment fragment;

    BonusMsgMyRecListHandler(BonusMsgMyRecFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        //针对用户获得流量消息
        //隐藏加载等待条
        LoadingDialog.getInstance(this.fragment.hostActivity).dismissLoading();
        switch (msg.what) {

            //获得用户流量返回数据
            case 11:
                // The reply is stored in messages before any check, even when it is null or empty.
                this.fragment.messages = (List) msg.obj;
                if (this.fragment.messages != null && this.fragment.messages.size() != 0) {
                    if (this.fragment.msgAdapter == null) {
                        // Created only for the first non-empty reply. Later replies swap the data
                        // in through setBonuses.
                        this.fragment.msgAdapter = new MessageMyRecAdapter(this.fragment.hostActivity, this.fragment.messages, this.fragment.selectTip, this.fragment.confirmView, this.fragment.selectAllBox);
                        this.fragment.msgListView.setAdapter(this.fragment.msgAdapter);
                        if (!this.fragment.msgListView.isShown()) {
                            this.fragment.msgListView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //新的数据列表不为空
                        if (this.fragment.messages != null) {
                            this.fragment.msgAdapter.setBonuses(this.fragment.messages);
                            this.fragment.msgAdapter.notifyDataSetChanged();
                            if (!this.fragment.msgListView.isShown()) {
                                this.fragment.msgListView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                } else {
                    //无消息显示
                    this.fragment.msgListView.setVisibility(View.GONE);
                    // Clearing both the list adapter and msgAdapter makes the next non-empty reply
                    // build a fresh adapter, and BonusMsgMyRecEditHandler does nothing while
                    // msgAdapter is null.
                    this.fragment.msgListView.setAdapter(null);
                    this.fragment.msgAdapter = null;
                    this.fragment.emptyLayout.setVisibility(View.VISIBLE);
                    //如果本身返回空则报空，为null，则说明没联网
                    if (this.fragment.messages == null) {
                        this.fragment.emptyImage.setImageDrawable(this.fragment.hostActivity.getResources().getDrawable(R.drawable.conn_failed));
                    } else {
                        this.fragment.emptyImage.setImageDrawable(this.fragment.hostActivity.getResources().getDrawable(R.drawable.message_sys_empty));
                    }
                }
                break;

        }
    }
}
