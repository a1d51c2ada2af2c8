/*
 * Mirrors a system message's checkbox into the message's selection flag and into the adapter's
 * selectedIds. Its index is added once on check and removed on uncheck. The adapter's selection
 * labels are then refreshed.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.CompoundButton;

import com.talletia.traffic.beans.TrafficMessageSys;

class SysMessageCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SysMessageAdapter adapter;
    final TrafficMessageSys message;

    SysMessageCheckListener(SysMessageAdapter adapter, TrafficMessageSys message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        message.setSelectStatus(isChecked);
        if (isChecked) {
            if (!adapter.selectedIds.contains(message.getMsgindex())) {
                adapter.selectedIds.add(message.getMsgindex());
            }
        } else {
            if (adapter.selectedIds.contains(message.getMsgindex())) {
                // A String argument selects List.remove(Object), so the index is removed by value.
                adapter.selectedIds.remove(message.getMsgindex());
            }
        }
        adapter.updateSelectCount(adapter.selectedIds.size());
    }
}
