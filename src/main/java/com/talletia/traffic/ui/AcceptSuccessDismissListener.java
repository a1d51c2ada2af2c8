/*
 * Click listener that closes the comment dialog held by the owning AcceptSuccessActivity and does
 * nothing else on click.
 */
package com.talletia.traffic.ui;

import android.view.View;

class AcceptSuccessDismissListener implements View.OnClickListener {
    private final AcceptSuccessActivity activity;

    AcceptSuccessDismissListener(AcceptSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.commentDialog.dismiss();
    }
}
