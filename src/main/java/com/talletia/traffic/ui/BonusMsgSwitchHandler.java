/*
 * Handler that starts the activity listed for the tab currently selected in BonusMsgFragment. The
 * static currentTab indexes both activityClasses and the fragment whose list is copied into the
 * intent as "listcache". msg.what is passed on as "operation_type". Tabs 0, 1 and 2 read the send,
 * received and system fragments. If a tab has no data, a toast is shown and nothing starts.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.Serializable;

/**
 * 切换到编辑状态
 */
class BonusMsgSwitchHandler extends Handler {
    private final BonusMsgFragment fragment;

    BonusMsgSwitchHandler(BonusMsgFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        final int what = msg.what; //标记当前状态

        // Returns silently when activityClasses is null or has no entry for currentTab, for
        // example 3 classes with currentTab 3.
        if (this.fragment.activityClasses == null || this.fragment.activityClasses.size() <= BonusMsgFragment.currentTab) {
            return;
        }

        Intent intent = new Intent();
        switch (BonusMsgFragment.currentTab) {
            case 0:
                if (this.fragment.mySendFragment == null || this.fragment.mySendFragment.getSendList() == null
                        || this.fragment.mySendFragment.getSendList().size() == 0) {
                    Toast.makeText(this.fragment.getActivity(), "当前无可操作数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The list travels as a Serializable extra, so its implementation and its elements
                // must be serializable.
                intent.putExtra("listcache", (Serializable) this.fragment.mySendFragment.getSendList());
                break;
            case 1:
                if (this.fragment.myRecFragment == null || this.fragment.myRecFragment.getMessages() == null
                        || this.fragment.myRecFragment.getMessages().size() == 0) {
                    Toast.makeText(this.fragment.getActivity(), "当前无可操作数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent.putExtra("listcache", (Serializable) this.fragment.myRecFragment.getMessages());
                break;
            case 2:
                if (this.fragment.sysFragment == null || this.fragment.sysFragment.getSysList() == null
                        || this.fragment.sysFragment.getSysList().size() == 0) {
                    Toast.makeText(this.fragment.getActivity(), "当前无可操作数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent.putExtra("listcache", (Serializable) this.fragment.sysFragment.getSysList());
                break;
            // A tab above 2 that has a class entry starts its activity without a listcache extra.
            default:
                break;
        }
        intent.setClass(this.fragment.getActivity(), this.fragment.activityClasses.get(BonusMsgFragment.currentTab));
        intent.putExtra("operation_type", what);

        this.fragment.getActivity().startActivity(intent);

    }
}
