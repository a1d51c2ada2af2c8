package com.talletia.traffic.ui.bonus;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MyBonusSendViewHolder {
    final MyBonusSendAdapter2 adapter;
    CheckBox selectBox;
    RelativeLayout itemLayout;
    TextView desc;
    TextView info;
    ImageView statusIcon;
    TextView value;
    TextView date;

    MyBonusSendViewHolder(MyBonusSendAdapter2 adapter) {
        this.adapter = adapter;
    }
}
