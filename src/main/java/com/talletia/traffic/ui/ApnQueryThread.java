/*
 * Worker thread that fetches the APN info for the activity's account and posts it to
 * apnSwitchHandler with what 0, distinct from the codes 1, 2 and -1 that ApnSwitchRunnable sends
 * there.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.APNInfo;
import com.talletia.traffic.util.DataSourceFactory;

class ApnQueryThread extends Thread
{

    final UCSetttingsActivity activity;

    ApnQueryThread(UCSetttingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        APNInfo apnInfo = DataSourceFactory.getDataSource().queryApn(activity.account, null);// apn查询接口
        Message m = new Message();
        m.what = 0;
        m.obj = apnInfo;
        activity.apnSwitchHandler.sendMessage(m);
    }
}
