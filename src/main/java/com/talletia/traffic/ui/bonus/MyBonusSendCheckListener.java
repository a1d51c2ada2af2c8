/*
 * Keeps a sent record's selection flag and the adapter's selectedIds in step with its checkbox.
 * The message index is added once when checked and removed when unchecked. The adapter's count
 * labels are then refreshed.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.CompoundButton;

import com.talletia.traffic.beans.MyBonusSend;

class MyBonusSendCheckListener implements CompoundButton.OnCheckedChangeListener {

    final MessageMySendAdapter adapter;
    final MyBonusSend send;

    MyBonusSendCheckListener(MessageMySendAdapter adapter, MyBonusSend send) {
        this.adapter = adapter;
        this.send = send;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        send.setSelectStatus(isChecked);
        if (isChecked) {
            if (!adapter.selectedIds.contains(send.getMsgindex())) {
                adapter.selectedIds.add(send.getMsgindex());
            }
        } else {
            if (adapter.selectedIds.contains(send.getMsgindex())) {
                // A String argument selects List.remove(Object), so the index is removed by value,
                // not by position.
                adapter.selectedIds.remove(send.getMsgindex());
            }
        }
        adapter.updateSelectCount(adapter.selectedIds.size());
    }
}
