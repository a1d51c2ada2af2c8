/*
 * Confirm button of the comment-deletion dialog: calls the activity's deleteSelectedMessages, then
 * dismisses the dialog.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

class BonusCheckCommentConfirmListener implements View.OnClickListener {

    final BonusCheckCommentActivity activity;

    final Dialog dialog;

    BonusCheckCommentConfirmListener(BonusCheckCommentActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.deleteSelectedMessages();
        dialog.dismiss();
    }

}
