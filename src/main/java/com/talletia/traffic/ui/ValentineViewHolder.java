/*
 * Holds one Valentine row's icon, text and apply views, found once at inflation and stored as the
 * row's tag.
 */
package com.talletia.traffic.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ValentineViewHolder {
    final ValentineAdapter adapter;
    ImageView iconView;
    TextView titleView;
    TextView daysView;
    TextView valueView;
    TextView applyView;

    ValentineViewHolder(ValentineAdapter adapter) {
        this.adapter = adapter;
    }
}
