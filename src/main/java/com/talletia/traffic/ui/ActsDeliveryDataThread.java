/*
 * Fetches the rush-buy data for the activity's actsId on a worker thread. It then posts the
 * result, which may be null, to the activity's rushBuyHandler as the message object.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class ActsDeliveryDataThread extends Thread{
    final ActsDeliveryActivity activity;

    ActsDeliveryDataThread(ActsDeliveryActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void run()
    {
        Message message = activity.rushBuyHandler.obtainMessage();
        message.obj=DataSourceFactory.getDataSourceService().getRushBuyXmas(activity.actsId,null);
        activity.rushBuyHandler.sendMessage(message);
    }
}
