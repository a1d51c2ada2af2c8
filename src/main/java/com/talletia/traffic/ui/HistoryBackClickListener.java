/*
 * Routes a click on the history screen's back control to activity.onBackPressed, the same path the
 * system back key takes.
 */
package com.talletia.traffic.ui;

import android.view.View;

class HistoryBackClickListener implements View.OnClickListener {

    final BonusHistoryActivity activity;
    
    HistoryBackClickListener(BonusHistoryActivity a) {
        activity = a;
    }
    
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
