/*
 * Requests delivery info on a background thread and posts the ResponseInfo to the activity's
 * deliveryHandler.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;

class ActsDeliveryInfoThread extends Thread{
    final ActsDeliveryActivity activity;

    ActsDeliveryInfoThread(ActsDeliveryActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void run()
    {
        ResponseInfo rltInfo = DataSourceFactory.getDataSourceService().requestDelivery();
        Message message = activity.deliveryHandler.obtainMessage();
        // The result is not checked here, so a null from the service reaches the handler
        // unchanged.
        message.obj=rltInfo;
        activity.deliveryHandler.sendMessage(message);
    }
}
