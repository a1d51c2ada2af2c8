/*
 * Loads the app traffic ranking with arguments 0, 0 into activity.appTrafficList on a worker
 * thread, then posts activity.productTask to the TrafficProductManager handler, so that task runs
 * after the list is assigned.
 */
package com.talletia.traffic.ui;

import com.talletia.traffic.net.TrafficProductManager;
import com.talletia.traffic.util.TrafficUtilImpl;

class FirstResultThread extends Thread
{

    final TestResultActivity activity;

    FirstResultThread(TestResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.appTrafficList = TrafficUtilImpl.getInstance().getTrafficRankingList(activity, 0, 0);
        TrafficProductManager.getInstance().getHandler().post(activity.productTask);
    }
}
