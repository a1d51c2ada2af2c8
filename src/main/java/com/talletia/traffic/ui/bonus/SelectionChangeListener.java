/*
 * Mirrors a row checkbox into its bonus's select flag and into the adapter's selectedIds, keyed by
 * message index, then refreshes the selection count views.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.CompoundButton;

import com.talletia.traffic.beans.TrafficMessageRecBonus;

class SelectionChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ReceivedBonusAdapter owner;
    final TrafficMessageRecBonus bonus;

    SelectionChangeListener(ReceivedBonusAdapter adapter, TrafficMessageRecBonus msg) {
        owner = adapter;
        bonus = msg;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        bonus.setSelectStatus(isChecked);
        if (isChecked) {
            // The contains checks keep selectedIds free of duplicates and make repeated events
            // harmless.
            if (!owner.selectedIds.contains(bonus.getMsgindex())) {
                owner.selectedIds.add(bonus.getMsgindex());
            }
        } else {
            if (owner.selectedIds.contains(bonus.getMsgindex())) {
                owner.selectedIds.remove(bonus.getMsgindex());
            }
        }
        owner.updateSelectionUi(owner.selectedIds.size());
    }
}
