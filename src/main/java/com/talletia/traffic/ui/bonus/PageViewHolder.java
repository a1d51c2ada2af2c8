/*
 * Holds the title, time, subtitle, count, action button and icon views of one PackageRecAdapter
 * row, along with that adapter.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class PageViewHolder {
    TextView titleText;
    TextView timeText;
    /**
     * 副标题
     */
    TextView subtitleText;
    /**
     * 数量
     */
    TextView countText;
    Button actionButton;

    ImageView iconImage;
    final PackageRecAdapter owner;

    PageViewHolder(PackageRecAdapter adapter) {
        owner = adapter;
    }
}
