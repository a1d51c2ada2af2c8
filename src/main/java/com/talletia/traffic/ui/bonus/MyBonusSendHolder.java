/*
 * Holds the title, status and time text views of a MyBonusSendAdapter row, kept as its view's tag.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.TextView;

class MyBonusSendHolder {

    final MyBonusSendAdapter adapter;
    TextView bonusText;
    TextView statusText;
    TextView timeText;

    MyBonusSendHolder(MyBonusSendAdapter adapter) {
        this.adapter = adapter;
    }
}
