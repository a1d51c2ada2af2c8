/*
 * Cancel button of the delete-confirmation dialog on the bonus purchase screen: leaves delete mode
 * without deleting anything and closes the dialog.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

class BonusBuyCancelListener implements View.OnClickListener {

    final BonusBuyActivity activity;

    final Dialog dialog;

    BonusBuyCancelListener(BonusBuyActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.resetDeleteMode();
        // Cleared after the reset, as in BonusBuyClickListener, so the next delete tap enters edit
        // mode again instead of asking to delete.
        activity.deleteMode = false;
        dialog.dismiss();
    }

};
