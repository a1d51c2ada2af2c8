/*
 * Sends a click to the detail activity's back handling, the same path as pressing the system back
 * key.
 */
package com.talletia.traffic.ui;

import android.view.View;

class MineDetailBackClickListener implements View.OnClickListener {

    MineDetailBackClickListener(BonusNewMineDetailActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        // 返回
        activity.onBackPressed();

    }

    private BonusNewMineDetailActivity activity;
}
