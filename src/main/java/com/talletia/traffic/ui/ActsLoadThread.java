/*
 * Worker thread that queries acts for the activity's userNumber through the shared data source and
 * sends the result, as the message obj, to the activity's resultHandler.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class ActsLoadThread extends Thread
{

    final ActsDeliveryActivity activity;

    ActsLoadThread(ActsDeliveryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        Message msg = activity.resultHandler.obtainMessage();
        msg.obj = DataSourceFactory.getDataSource().queryActs(activity.userNumber, null);
        activity.resultHandler.sendMessage(msg);
    }
}
