/*
 * Works like LotteryGrabThread but passes "2" to grabLottery and sends the result to grabHandler
 * instead of timesHandler.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class LotteryInfoThread extends Thread{
    final ActsLotteryActivity activity;

    LotteryInfoThread(ActsLotteryActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void run()
    {
        Message message = activity.grabHandler.obtainMessage();
        message.obj = DataSourceFactory.getDataSourceService().grabLottery(activity.actsId, "2");
        activity.grabHandler.sendMessage(message);
    }
}
