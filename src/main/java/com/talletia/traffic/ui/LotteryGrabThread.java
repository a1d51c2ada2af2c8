/*
 * Calls grabLottery for the activity's actsId with "1" on a worker thread. It posts the
 * LotteryGrabBean, which may be null, to the activity's timesHandler.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.LotteryGrabBean;
import com.talletia.traffic.util.DataSourceFactory;

class LotteryGrabThread extends Thread{
    final ActsLotteryActivity activity;

    LotteryGrabThread(ActsLotteryActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void run()
    {
        LotteryGrabBean rlt = DataSourceFactory.getDataSourceService().grabLottery(activity.actsId, "1");
        Message message = activity.timesHandler.obtainMessage();
        message.obj = rlt;
        activity.timesHandler.sendMessage(message);
    }
}
