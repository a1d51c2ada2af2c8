package com.talletia.traffic.ui;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {

    final SenderBonusDetailsActivity activity;

    DismissClickListener2(SenderBonusDetailsActivity senderBonusDetailsActivity) {
        activity = senderBonusDetailsActivity;
    }

    /**
     * Only hides the share dialog. No other state changes.
     */
    public void onClick(View v) {
        activity.shareDialog.dismiss();
    }
}
