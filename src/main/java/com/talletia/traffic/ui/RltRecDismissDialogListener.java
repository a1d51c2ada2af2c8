/*
 * Only dismisses the dialog it was given and runs no operation, making it the cancel counterpart
 * of RltRecConfirmDialogListener.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

class RltRecDismissDialogListener implements View.OnClickListener {

    RltRecDismissDialogListener(BonusRecRltRecActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }

    private BonusRecRltRecActivity activity;
    private Dialog dialog;
}
