/*
 * Closes the sent-bonus screen when its back view is clicked; clicks from any other view id are
 * ignored.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.R;

class MySendBackClickListener implements View.OnClickListener {

    MySendBackClickListener(BonusMySendActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bonus_my_send_back:
            this.activity.finish();
            break;
        default:
            break;
        }

    }

    private BonusMySendActivity activity;
}
