/*
 * Closes the activity's share dialog on click; shareDialog is dereferenced without a null check,
 * so it must already exist.
 */
package com.talletia.traffic.ui;

import android.view.View;

class DismissShareDialogListener implements View.OnClickListener {

    final BonusDistributeActivity activity;
    
    DismissShareDialogListener(BonusDistributeActivity a) {
        activity = a;
    }
    
    @Override
    public void onClick(View v) {
        activity.shareDialog.dismiss();
    }

}
