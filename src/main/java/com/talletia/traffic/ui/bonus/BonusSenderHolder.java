/*
 * Holds the count texts and the three status labels of a summary row, kept as its view's tag by
 * getSenderView.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.TextView;

class BonusSenderHolder {

    final BonusMineDetailAdapter adapter;

    TextView gatheredCount;
    TextView totalCount;
    TextView receivedLabel;
    TextView invalidLabel;
    TextView recycleTip;

    BonusSenderHolder(BonusMineDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
