package com.talletia.traffic.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's views. Every field is null until it is assigned.
 */
class SenderViewHolder {

    final CardTypeAdapter2 adapter;

    TextView titleView;

    TextView subtitleView;

    ImageView icon;

    TextView statusView;

    TextView amountView;

    SenderViewHolder(CardTypeAdapter2 cardTypeAdapter2) {
        adapter = cardTypeAdapter2;
    }
}
