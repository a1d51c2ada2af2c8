package com.talletia.traffic.ui;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Caches the three views of one contact row so getView skips repeated lookups.
 */
class ContactViewHolder2 {

    final ContactSelectAdapter2 adapter;
    
    public CheckBox checkBox = null;
    public TextView nameText = null;
    public TextView phoneText = null;
    
    ContactViewHolder2(ContactSelectAdapter2 adapter) {
        this.adapter = adapter;
    }
    
}
