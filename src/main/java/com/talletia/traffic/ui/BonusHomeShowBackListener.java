/*
 * Click listener that hands every click to BonusHomeShowActivity's onBackPressed, so it acts like
 * the system back key.
 */
package com.talletia.traffic.ui;

import android.view.View;

class BonusHomeShowBackListener implements View.OnClickListener {
    private final BonusHomeShowActivity activity;

    BonusHomeShowBackListener(BonusHomeShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
