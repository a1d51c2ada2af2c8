/*
 * Cancel button of the comment-deletion dialog: it only dismisses the dialog, so the selection and
 * delete mode stay as they were.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

class BonusCheckCommentCancelListener implements View.OnClickListener {

    final BonusCheckCommentActivity activity;

    final Dialog dialog;

    BonusCheckCommentCancelListener(BonusCheckCommentActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
