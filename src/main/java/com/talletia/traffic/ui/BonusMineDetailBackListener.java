/*
 * Click listener that hands every click to BonusMineDetailActivity's onBackPressed, acting like
 * the back key.
 */
package com.talletia.traffic.ui;

import android.view.View;

class BonusMineDetailBackListener implements View.OnClickListener {
    private final BonusMineDetailActivity activity;

    BonusMineDetailBackListener(BonusMineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
