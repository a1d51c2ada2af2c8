/*
 * Checks the receivers in pendingText on a background thread and posts the result to updateHandler
 * with what 3. BonusResultHandler handles code 3 by splitting obj on '$'.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class ReceiverQueryThread extends Thread
{
    final BonusDistributeActivity activity;

    ReceiverQueryThread(BonusDistributeActivity distributeActivity)
    {
        super();
        activity = distributeActivity;
    }

    @Override
    public void run()
    {
        // obtainMessage ties the message to updateHandler, so sendMessage delivers it there.
        Message message = activity.updateHandler.obtainMessage();
        message.what = 3;
        message.obj = DataSourceFactory.getDataSource().checkReceivers(activity.pendingText);
        activity.updateHandler.sendMessage(message);
    }
}
