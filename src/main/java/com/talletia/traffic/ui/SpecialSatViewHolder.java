/*
 * Holds one Saturday row's child views, looked up once at inflation and kept as the row's tag so
 * later binds skip findViewById.
 */
package com.talletia.traffic.ui;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class SpecialSatViewHolder {
    final SpecialSatAdapter adapter;
    MyWebView tipView;
    TextView descView;
    TextView daysView;
    TextView valueView;
    Button applyButton;
    LinearLayout blankView;

    SpecialSatViewHolder(SpecialSatAdapter adapter) {
        this.adapter = adapter;
    }
}
