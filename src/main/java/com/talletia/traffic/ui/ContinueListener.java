/*
 * Continue button of the failure dialog: it closes the dialog and starts distribution again
 * through the handler's activity, using the contact list the handler already trimmed.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

class ContinueListener implements View.OnClickListener {

    final BonusDialogHandler handler;

    final Dialog dialog;

    ContinueListener(BonusDialogHandler handler, Dialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        handler.activity.startDistribute();
    }
}
