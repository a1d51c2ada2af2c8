/*
 * Caches the views of one bonus list row (icon, title, validity, price and old price) together
 * with the owning activity.
 */
package com.talletia.traffic.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder
{
    ImageView icon;

    TextView titleView;

    TextView validView;

    TextView priceView;

    TextView oldPriceView;
    
    final BonusListActivity holderOuter;

    ItemViewHolder(BonusListActivity holderOuter)
    {
        this.holderOuter = holderOuter;
    }

}
