/*
 * Caches the child views of one card type row so CardTypeAdapter can rebind a recycled row without
 * repeating findViewById lookups.
 */
package com.talletia.traffic.ui;

import android.widget.ImageView;
import android.widget.TextView;

class CardTypeViewHolder {

    final CardTypeAdapter adapter;
    
    ImageView icon;
    TextView title;
    TextView days;
    TextView value;
    TextView applyButton;
    
    CardTypeViewHolder(CardTypeAdapter adapter) {
        this.adapter = adapter;
    }
    
}
