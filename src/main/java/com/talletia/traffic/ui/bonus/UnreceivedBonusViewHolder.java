/*
 * Caches the icon, description, date and accept views of one unaccepted-bonus row, plus the
 * adapter that created it.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.ImageView;
import android.widget.TextView;

class UnreceivedBonusViewHolder {
    /**
     * icon
     */
    ImageView iconView;
    /**
     * 描述
     */
    TextView description;

    TextView sendTime;
    /**
     * 领取
     */
    TextView acceptText;


    final UnreceivedBonusAdapter owner;

    UnreceivedBonusViewHolder(UnreceivedBonusAdapter adapter) {
        owner = adapter;
    }
}
