/*
 * Back button listener that forwards each click to the activity's own back handling.
 */
package com.talletia.traffic.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BonusHomeHappyComeActivity activity;

    BackClickListener(BonusHomeHappyComeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
