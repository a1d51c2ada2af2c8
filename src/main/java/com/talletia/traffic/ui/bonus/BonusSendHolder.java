/*
 * Holds the type and marker icons and the title and time texts of a send row, kept as its view's
 * tag.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.ImageView;
import android.widget.TextView;

class BonusSendHolder {

    final BonusMineDetailAdapter adapter;
    ImageView typeIcon;
    ImageView pointIcon;
    TextView titleText;
    TextView timeText;

    BonusSendHolder(BonusMineDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
