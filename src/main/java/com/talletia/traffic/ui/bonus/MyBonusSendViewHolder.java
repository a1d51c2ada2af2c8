/*
 * Caches one sent-record row's views and is attached to the row as its tag, so
 * MessageMySendAdapter can rebind recycled rows without new lookups.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MyBonusSendViewHolder {
    final MessageMySendAdapter adapter;
    CheckBox selectBox;
    RelativeLayout itemLayout;
    TextView desc;
    TextView info;
    ImageView statusIcon;
    TextView value;
    TextView date;

    MyBonusSendViewHolder(MessageMySendAdapter adapter) {
        this.adapter = adapter;
    }
}
