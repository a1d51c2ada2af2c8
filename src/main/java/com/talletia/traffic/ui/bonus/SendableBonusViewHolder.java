/*
 * Caches the icon, description, remaining-traffic and expiry views of one sendable-package row,
 * plus the adapter that created it.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.ImageView;
import android.widget.TextView;

public class SendableBonusViewHolder {
    /**
     * icon
     */
    ImageView iconView;
    /**
     * 描述
     */
    TextView descView;
    /**
     * 流量剩余
     */
    TextView leftView;
    /**
     * 有效期
     */
    TextView deadlineView;

    final SendableBonusAdapter owner;

    public SendableBonusViewHolder(SendableBonusAdapter adapter) {
        owner = adapter;
    }
}
