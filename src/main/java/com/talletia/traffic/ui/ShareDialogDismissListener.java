/*
 * Closes the activity's shareDialog; the field is read on each click, so whichever dialog it holds
 * at that moment is the one dismissed.
 */
package com.talletia.traffic.ui;

import android.view.View;

class ShareDialogDismissListener implements View.OnClickListener {

    final SenderBonusDetailsActivity activity;

    ShareDialogDismissListener(SenderBonusDetailsActivity senderBonusDetailsActivity) {
        activity = senderBonusDetailsActivity;
    }

    public void onClick(View v) {
        activity.shareDialog.dismiss();
    }
}
