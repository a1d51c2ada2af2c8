/*
 * Caches the description, validity, price and image views of one BonusBuyAdapter row, together
 * with the adapter that created it.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.ImageView;
import android.widget.TextView;

class BonusBuyViewHolder
{

    BonusBuyViewHolder(BonusBuyAdapter bonusbuyadapter)
    {
        owner = bonusbuyadapter;
    }

    final BonusBuyAdapter owner;
    TextView descView;
    TextView timeView;
    TextView valueView;
    ImageView imageView;
}
