/*
 * Confirm button of the sent tip dialog. It clears the activity's pending task, reloads its data
 * with initData and then closes the dialog, the same steps ClearSelectionListener takes.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

class SentTipConfirmListener implements View.OnClickListener {

    final SenderBonusDetailsActivity activity;

    final Dialog dialog;

    SentTipConfirmListener(SenderBonusDetailsActivity senderBonusDetailsActivity,
                            Dialog dialog2) {
        this.activity = senderBonusDetailsActivity;
        this.dialog = dialog2;
    }

    public void onClick(View v) {
        this.activity.pendingTask = null;
        this.activity.initData();
        this.dialog.dismiss();
    }
}
