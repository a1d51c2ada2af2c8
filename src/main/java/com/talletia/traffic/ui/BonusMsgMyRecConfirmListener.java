/*
 * Click listener for a dialog's confirm button that runs handleOperation(2) on
 * BonusMsgMyRecFragment.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

class BonusMsgMyRecConfirmListener implements View.OnClickListener {
    private final BonusMsgMyRecFragment fragment;
    private final Dialog dialog;

    BonusMsgMyRecConfirmListener(BonusMsgMyRecFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    /**
     * 确认响应
     *
     */
    @Override
    public void onClick(View v) {
        // The operation runs before dismiss, so the dialog stays up while it executes.
        this.fragment.handleOperation(2);
        this.dialog.dismiss();
    }
}
