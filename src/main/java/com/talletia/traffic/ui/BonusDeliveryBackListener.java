/*
 * Back button listener that performs BonusDeliveryActivity's normal back navigation when clicked.
 */
package com.talletia.traffic.ui;

import android.view.View;

class BonusDeliveryBackListener implements View.OnClickListener {

    final BonusDeliveryActivity activity;

    BonusDeliveryBackListener(BonusDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
