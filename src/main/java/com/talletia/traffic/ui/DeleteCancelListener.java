/*
 * Closes the delete dialog without calling handleOperation, so the activity's selection and
 * operation state stay as they were.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

class DeleteCancelListener implements View.OnClickListener {
    final MessageMySendActivity activity;
    final Dialog dialog;

    DeleteCancelListener(MessageMySendActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
