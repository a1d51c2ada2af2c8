/*
 * Holds the views of one payment-option row so OptionAdapter can rebind a recycled row without
 * calling findViewById again; imageView is a TextView whose background shows the icon.
 */
package com.talletia.traffic.bonus;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

class OptionViewHolder {
    CheckBox checkBox;
    TextView imageView;
    RelativeLayout layout;
    TextView textView;

    OptionViewHolder(OptionAdapter optionAdapter) {
        this.adapter = optionAdapter;
    }

    final OptionAdapter adapter;
}
