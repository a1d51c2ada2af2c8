/*
 * Toggles the month popup. A click while it shows dismisses it, and TimeFilterDismissListener then
 * restores the down arrow. Otherwise the arrow flips up and the popup drops below timeLayout.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.talletia.traffic.R;

class TimeFilterClickListener implements View.OnClickListener {

    final BonusHistoryActivity activity;
    
    TimeFilterClickListener(BonusHistoryActivity a) {
        activity = a;
    }
    
    @Override
    public void onClick(View v) {
        if (activity.historyPopup.isShowing()) {
            activity.historyPopup.dismiss();
        } else {
            activity.timeImage.setImageResource(R.drawable.history_time_img_up);
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int[] location = new int[2];
            activity.timeLayout.getLocationOnScreen(location);
            // The x offset is the layout's screen x minus the display width plus 80; for example,
            // x 600 on a 720-wide display gives -40, and the y offset is 5.
            activity.historyPopup.showAsDropDown(activity.timeLayout, location[0] - width + 80, 5);
        }
    }

}
