/*
 * Bundles the title, subtitle, price and action text views of one row with the
 * BonusSalesmanAdapter that owns it; it has no behavior of its own.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.TextView;

class AgentViewHolder
{

    AgentViewHolder(BonusSalesmanAdapter bonussalesmanadapter)
    {
        owner = bonussalesmanadapter;
    }

    final BonusSalesmanAdapter owner;
    TextView titleView;
    TextView subtitleView;
    TextView priceView;
    TextView actionView;
}
