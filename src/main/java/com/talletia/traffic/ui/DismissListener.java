/*
 * Click handler that only dismisses its dialog; onClick does not use the stored activity, so a
 * click leaves the screen's state unchanged.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

class DismissListener implements View.OnClickListener {

    final SenderBonusDetailsActivity activity;

    final Dialog dialog;

    DismissListener(SenderBonusDetailsActivity senderBonusDetailsActivity,
                    Dialog dialog2) {
        activity = senderBonusDetailsActivity;
        dialog = dialog2;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
