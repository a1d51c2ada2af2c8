/*
 * Per-item view holder for BonusZoneAdapter, kept in the item view's tag so that its image view
 * can be reused.
 */
package com.talletia.traffic.ui;

class ZoneViewHolder {
    
    final BonusZoneAdapter adapter;
    
    SmartImageView imageView;
    
    ZoneViewHolder(BonusZoneAdapter adapter) {
        this.adapter = adapter;
    }
}
