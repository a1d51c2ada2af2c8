/*
 * Back button listener that performs BonusCpeActivity's normal back navigation when clicked.
 */
package com.talletia.traffic.ui;

import android.view.View;

class BonusCpeBackListener implements View.OnClickListener {

    final BonusCpeActivity activity;

    BonusCpeBackListener(BonusCpeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
