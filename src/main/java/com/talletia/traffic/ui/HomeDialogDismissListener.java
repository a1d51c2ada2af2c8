/*
 * Click listener for a home-activity dialog button. Each click only dismisses the dialog it was
 * built with.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

class HomeDialogDismissListener implements View.OnClickListener {
    final BonusHomeFragmentActivity activity;
    final Dialog dialog;

    HomeDialogDismissListener(final BonusHomeFragmentActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
