/*
 * Caches the checkbox, name and phone views of one contact row so FriendSelectAdapter can rebind
 * recycled rows without new lookups.
 */
package com.talletia.traffic.ui;

import android.widget.CheckBox;
import android.widget.TextView;

class FriendViewHolder {

    final FriendSelectAdapter adapter;
    
    public CheckBox checkBox = null;
    public TextView nameText = null;
    public TextView phoneText = null;
    
    FriendViewHolder(FriendSelectAdapter adapter) {
        this.adapter = adapter;
    }
    
}
