/*
 * Sends a click to the promotion screen's back handling, the same path as the system back key.
 */
package com.talletia.traffic.ui;

import android.view.View;

class PromoteBackClickListener implements View.OnClickListener {

    PromoteBackClickListener(BonusPromoteActivity activity) {

        this.activity = activity;

    }

    public void onClick(View v) {
        activity.onBackPressed();
    }

    private BonusPromoteActivity activity;
}
