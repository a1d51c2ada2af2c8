/*
 * Cancel button of the failure dialog built by BonusDialogHandler: it only dismisses that dialog
 * and starts no new send.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

class CancelListener implements View.OnClickListener {

    final BonusDialogHandler handler;

    final Dialog dialog;

    CancelListener(BonusDialogHandler handler, Dialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
