/*
 * Caches the banner ImageView found in an inflated gallery item, so recycled rows skip the view
 * lookup.
 */
package com.talletia.traffic.ui;

import android.widget.ImageView;

class BonusGalleryViewHolder {
    final BonusHomeActivity activity;
    ImageView imageView;

    BonusGalleryViewHolder(BonusHomeActivity homeActivity) {
        activity = homeActivity;
    }
}
