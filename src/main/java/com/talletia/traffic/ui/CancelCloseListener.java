/*
 * Closes the activity's resultDialog and then calls goToSenderList(true). Unlike
 * CloseActivityListener, it does not finish the activity.
 */
package com.talletia.traffic.ui;

import android.view.View;

class CancelCloseListener implements View.OnClickListener
{
    final BonusDistributeActivity activity;

    CancelCloseListener(BonusDistributeActivity distributeActivity)
    {
        activity = distributeActivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.resultDialog.dismiss();
        activity.goToSenderList(true);
    }
}
