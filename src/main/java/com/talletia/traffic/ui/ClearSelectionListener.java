/*
 * Click handler that discards the activity's pending task, reloads the screen's data through
 * initData, and then closes the given dialog.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

class ClearSelectionListener implements View.OnClickListener {

    final SenderBonusDetailsActivity activity;

    final Dialog dialog;

    ClearSelectionListener(SenderBonusDetailsActivity senderBonusDetailsActivity,
                           Dialog dialog2) {
        this.activity = senderBonusDetailsActivity;
        this.dialog = dialog2;
    }

    public void onClick(View v) {
        // 数据置空
        this.activity.pendingTask = null;
        // initData runs before the dismiss, so the dialog stays up while the activity rebuilds its
        // state.
        this.activity.initData();
        dialog.dismiss();
    }
}
