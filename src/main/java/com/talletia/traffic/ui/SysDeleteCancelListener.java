/*
 * Closes the delete dialog of the system-messages screen without calling handleOperation, so no
 * operation is sent.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

class SysDeleteCancelListener implements View.OnClickListener {
    final MessageSysActivity activity;
    final Dialog dialog;

    SysDeleteCancelListener(MessageSysActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
