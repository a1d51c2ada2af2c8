/*
 * Leaves the distribute screen: it calls goToSenderList(true), closes resultDialog and then
 * finishes the activity. The dialog is closed before finish, so it is not left open when the
 * activity goes away.
 */
package com.talletia.traffic.ui;

import android.view.View;

class CloseActivityListener implements View.OnClickListener
{
    final BonusDistributeActivity activity;

    CloseActivityListener(BonusDistributeActivity distributeActivity)
    {
        activity = distributeActivity;
    }

    @Override
    public void onClick(View view)
    {
    	activity.goToSenderList(true);
        activity.resultDialog.dismiss();
        activity.finish();
    }
}
