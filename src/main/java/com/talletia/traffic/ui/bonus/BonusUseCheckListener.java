/*
 * Keeps a card package's selected flag and the adapter's selectedCardIds in step with a row
 * checkbox, then refreshes the selection count and select-all box through updateSelectionUi.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.CompoundButton;

import com.talletia.traffic.beans.CardPackage;

class BonusUseCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BonusUseAdapter adapter;
    final CardPackage card;

    BonusUseCheckListener(BonusUseAdapter outer, CardPackage pkg) {
        adapter = outer;
        card = pkg;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean selected) {
        card.setSelectStatus(selected);
        if (selected) {
            // The contains checks keep each card id listed at most once, so a repeated check event
            // does not inflate the count.
            if (!adapter.selectedCardIds.contains(card.getCardId())) {
                adapter.selectedCardIds.add(card.getCardId());
            }
        } else {
            if (adapter.selectedCardIds.contains(card.getCardId())) {
                adapter.selectedCardIds.remove(card.getCardId());
            }
        }
        adapter.updateSelectionUi(adapter.selectedCardIds.size());
    }
}
