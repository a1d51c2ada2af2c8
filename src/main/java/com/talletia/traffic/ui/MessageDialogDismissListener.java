/*
 * Dismisses the tip dialog it was built with when the confirm button is clicked.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

class MessageDialogDismissListener implements View.OnClickListener{
    final Dialog dialog;
    final ActsLaborDayMessageHandler handler;

    MessageDialogDismissListener(ActsLaborDayMessageHandler h, Dialog d)
    {
        super();
        handler = h;
        dialog = d;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
