/*
 * Mirrors a sent-history row's checkbox into the item's selectStatus and into the adapter's
 * selectedIds list of msgindex values, then refreshes the count text and select-all box.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.CompoundButton;

import com.talletia.traffic.beans.MyBonusSend;

class SenderSelectListener implements CompoundButton.OnCheckedChangeListener {
    final BonusSenderHistoryAdapter adapter;
    final MyBonusSend send;

    SenderSelectListener(BonusSenderHistoryAdapter outer, MyBonusSend send) {
        adapter = outer;
        this.send = send;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean selected) {
        send.setSelectStatus(selected);
        if (selected) {
            // The contains checks keep each msgindex listed once, so the count passed to
            // updateSelectionUi stays the number of distinct checked rows.
            if (!adapter.selectedIds.contains(send.getMsgindex())) {
            	adapter.selectedIds.add(send.getMsgindex());
            }
        } else {
            if (adapter.selectedIds.contains(send.getMsgindex())) {
            	adapter.selectedIds.remove(send.getMsgindex());
            }
        }
        adapter.updateSelectionUi(adapter.selectedIds.size());
    }
}
