/*
 * Keeps the banner indicator points in step with the gallery. Each selection is reduced to a
 * banner index by modulo and passed, together with the raw position, to the activity's
 * updateBannerPoints.
 */
package com.talletia.traffic.ui;

import android.view.View;
import android.widget.AdapterView;

class BonusGallerySelectedListener implements AdapterView.OnItemSelectedListener {
    final BonusHomeActivity activity;

    BonusGallerySelectedListener(BonusHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // A single banner has nothing to cycle, so no indicator update is made.
        if (activity.bannerBitmaps.size() == 1) {
            return;
        }

        int index = 0;
        if (null != activity.bannerBitmaps && activity.bannerBitmaps.size() > 0) {
            index = pos % activity.bannerBitmaps.size();
        }

        // Only indices 0 to 4 lead to an update, and each branch makes the same call. Example:
        // position 9 with 5 banners gives index 4.
        if (0 == index) {
            activity.updateBannerPoints(index, pos);
        } else if (1 == index) {
            activity.updateBannerPoints(index, pos);
        } else if (2 == index){
            activity.updateBannerPoints(index, pos);
        } else if (3 == index){
            activity.updateBannerPoints(index, pos);
        } else if (4 == index){
            activity.updateBannerPoints(index, pos);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
