/*
 * Click listener for the confirm button of the new-message dialog. Each click only dismisses the
 * dialog it was built with.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

class ConfirmDialogListener implements View.OnClickListener {
    final ActivityMessageHandler handler;
    final Dialog dialog;

    ConfirmDialogListener(final ActivityMessageHandler handler,final Dialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
