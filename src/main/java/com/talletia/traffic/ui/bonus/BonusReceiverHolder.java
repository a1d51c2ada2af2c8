/*
 * Holds the name, value and time text views of a receiver row, kept as the row's tag by
 * BonusMineDetailAdapter.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.TextView;

class BonusReceiverHolder {

    final BonusMineDetailAdapter adapter;

    TextView receiverName;
    TextView receiveValue;
    TextView receiveTime;

    BonusReceiverHolder(BonusMineDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
