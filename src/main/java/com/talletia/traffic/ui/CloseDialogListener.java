/*
 * Closes the dialog first, then asks the activity to refresh its data, so the screen reloads once
 * the user acknowledges the dialog.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {

    final SenderBonusDetailsActivity activity;

    final Dialog dialog;

    CloseDialogListener(SenderBonusDetailsActivity senderBonusDetailsActivity,
                        Dialog dialog2) {
        activity = senderBonusDetailsActivity;
        dialog = dialog2;
    }

    public void onClick(View v) {
        dialog.dismiss();
        activity.refreshData();
    }
}
