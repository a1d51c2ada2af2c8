/*
 * Holds one Spring Festival row's icon, text and apply views, found once at inflation and kept as
 * the row's tag.
 */
package com.talletia.traffic.ui;

import android.widget.ImageView;
import android.widget.TextView;

class SpringFestivalViewHolder {
    final SpringFestivalAdapter adapter;
    ImageView iconView;
    TextView titleView;
    TextView daysView;
    TextView valueView;
    TextView applyView;

    SpringFestivalViewHolder(SpringFestivalAdapter adapter) {
        this.adapter = adapter;
    }
}
