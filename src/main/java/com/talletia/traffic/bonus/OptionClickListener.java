/*
 * Selects the payment option at its row index by updating manager.selectedPay and asking the
 * adapter to redraw, which rechecks the rows and refreshes resultFlag. Clicking the row that is
 * already selected does nothing.
 */
package com.talletia.traffic.bonus;

import android.view.View;

class OptionClickListener implements View.OnClickListener {
    final OptionAdapter adapter;
    final int index;

    OptionClickListener(OptionAdapter optionAdapter, int index) {
        this.adapter = optionAdapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.manager.selectedPay != this.index) {
            this.adapter.manager.selectedPay = this.index;
            this.adapter.notifyDataSetChanged();
        }
    }
}
