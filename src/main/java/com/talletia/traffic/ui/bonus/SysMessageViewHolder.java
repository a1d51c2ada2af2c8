/*
 * Holds one system-message row's views as the row's tag, letting SysMessageAdapter rebind recycled
 * rows without new lookups.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SysMessageViewHolder {
    final SysMessageAdapter adapter;
    CheckBox selectBox;
    RelativeLayout itemLayout;
    TextView desc;
    TextView date;

    SysMessageViewHolder(SysMessageAdapter adapter) {
        this.adapter = adapter;
    }
}
