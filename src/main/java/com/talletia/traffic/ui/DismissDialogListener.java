/*
 * Closes the activity's shareDialog and changes nothing else, so pendingText and sending keep
 * whatever values they had.
 */
package com.talletia.traffic.ui;

import android.view.View;

class DismissDialogListener implements View.OnClickListener
{
    final BonusDistributeActivity activity;

    DismissDialogListener(BonusDistributeActivity distributeActivity)
    {
        activity = distributeActivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.shareDialog.dismiss();
    }
}
