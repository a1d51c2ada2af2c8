/*
 * Caches the views of one received-bonus row so getView can rebind a recycled row without looking
 * them up again; owner is the adapter that created it.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ReceivedBonusViewHolder {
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
     * 选择按钮
     */
    CheckBox checkBox;
    RelativeLayout rootLayout;

    final ReceivedBonusAdapter owner;

    ReceivedBonusViewHolder(ReceivedBonusAdapter adapter) {
        owner = adapter;
    }
}
