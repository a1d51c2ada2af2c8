/*
 * Click listener for the cancel button of a dialog shown by BonusMsgMyRecFragment. It only
 * dismisses the dialog.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

class BonusMsgMyRecCancelListener implements View.OnClickListener {
    private final BonusMsgMyRecFragment fragment;
    private final Dialog dialog;

    BonusMsgMyRecCancelListener(BonusMsgMyRecFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    /**
     * 取消
     *
     */
    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
