package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

class SysDeleteConfirmListener implements View.OnClickListener {
    final MessageSysActivity activity;
    final Dialog dialog;

    SysDeleteConfirmListener(MessageSysActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Always passes operation code 2, whatever operationState holds, then closes the dialog.
        this.activity.handleOperation(2);
        this.dialog.dismiss();
    }
}
