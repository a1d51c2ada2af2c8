/*
 * Requests an APN switch for the activity's account off the UI thread, choosing the request from
 * the static UCSetttingsActivity.switchState, and reports the returned APNInfo to
 * apnSwitchHandler.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.APNInfo;
import com.talletia.traffic.util.DataSourceFactory;

class ApnSwitchRunnable implements Runnable
{

    final SettingClickListener clickListener;

    ApnSwitchRunnable(SettingClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public void run()
    {
        // State 2 calls switchApn with "D" and replies with what 2, and state 1 calls it with "A"
        // and replies with what 1, so the message code always equals the state that was read.
        if (2 == UCSetttingsActivity.switchState)
        {
            APNInfo apnInfo =
                    DataSourceFactory.getDataSource().switchApn(clickListener.activity.account, "D");
            Message m2 = new Message();
            m2.what = 2;
            m2.obj = apnInfo;
            clickListener.activity.apnSwitchHandler.sendMessage(m2);
        }
        else if (1 == UCSetttingsActivity.switchState)
        {
            APNInfo apnInfo =
                    DataSourceFactory.getDataSource().switchApn(clickListener.activity.account, "A");
            Message m2 = new Message();
            m2.what = 1;
            m2.obj = apnInfo;
            clickListener.activity.apnSwitchHandler.sendMessage(m2);
        }
        else
        {
            // Any other state sends no request, only an empty message with what -1.
            clickListener.activity.apnSwitchHandler.sendEmptyMessage(-1);
        }
    }
}
