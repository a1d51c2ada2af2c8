/*
 * Holds the head icon and the name, value and date text views of a BonusReceiverAdapter row, kept
 * as the row's tag.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.ImageView;
import android.widget.TextView;

class BonusReceiverItemHolder {

    final BonusReceiverAdapter adapter;
    ImageView headIcon;
    TextView nameText;
    TextView valueText;
    TextView dateText;

    BonusReceiverItemHolder(BonusReceiverAdapter adapter) {
        this.adapter = adapter;
    }
}
