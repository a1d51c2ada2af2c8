/*
 * Opens a page for a tapped banner, reducing the gallery position to a banner index with the same
 * modulo the gallery adapter uses. Index 1 opens the happy-come page and index 2 the school-open
 * page; any other index, including 0, does nothing. For example, position 5 with 3 banners gives
 * index 2.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BonusGalleryItemClickListener implements AdapterView.OnItemClickListener {
    final BonusHomeActivity activity;

    BonusGalleryItemClickListener(BonusHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        switch (pos % activity.bannerBitmaps.size()) {
            case 1:
                Intent intent = new Intent(activity, BonusHomeHappyComeActivity.class);
                activity.startActivity(intent);
                break;
            case 2:
                Intent intent1 = new Intent(activity, SchoolOpenActivity.class);
                activity.startActivity(intent1);
                break;
            default:
                break;
        }
    }
}
