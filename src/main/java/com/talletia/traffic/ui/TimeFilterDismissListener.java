/*
 * Restores the down-arrow image on the time filter whenever the month popup is dismissed, pairing
 * with the up arrow TimeFilterClickListener sets when opening it.
 */
package com.talletia.traffic.ui;

import android.widget.PopupWindow;

import com.talletia.traffic.R;

class TimeFilterDismissListener implements PopupWindow.OnDismissListener {

    final BonusHistoryActivity activity;
    
    TimeFilterDismissListener(BonusHistoryActivity a) {
        activity = a;
    }
    
    @Override
    public void onDismiss() {
        activity.timeImage.setImageResource(R.drawable.history_time_img_down);
    }

}
