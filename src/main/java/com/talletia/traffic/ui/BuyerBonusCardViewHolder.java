/*
 * Groups the title, subtitle, icon, status and amount views of one buyer bonus card, along with
 * the adapter it was created for.
 */
package com.talletia.traffic.ui;

import android.widget.ImageView;
import android.widget.TextView;

class BuyerBonusCardViewHolder {

    final BuyerBonusCardAdapter adapter;

    TextView titleView;

    TextView subtitleView;

    ImageView icon;

    TextView statusView;

    TextView amountView;

    BuyerBonusCardViewHolder(BuyerBonusCardAdapter adapter) {
        this.adapter = adapter;
    }
}
