/*
 * Caches one card row's four text views and is stored as the row's tag, so recycled rows skip
 * findViewById.
 */
package com.talletia.traffic.ui;

import android.widget.TextView;

class CardViewHolder
{

    TextView cardView;

    TextView daysView;

    TextView cardValueView;

    TextView applyView;

    final SpecialWeekendAdapter adapter;

    CardViewHolder(SpecialWeekendAdapter adapter)
    {
        this.adapter = adapter;
    }
}
