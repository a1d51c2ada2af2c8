/*
 * Confirms a dialog by running the activity's operation with type 2 and then dismissing the
 * dialog, so the operation starts before the dialog closes.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

class RltRecConfirmDialogListener implements View.OnClickListener {

    RltRecConfirmDialogListener(BonusRecRltRecActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        activity.handleOperation(2);
        dialog.dismiss();
    }

    private BonusRecRltRecActivity activity;
    private Dialog dialog;
}
