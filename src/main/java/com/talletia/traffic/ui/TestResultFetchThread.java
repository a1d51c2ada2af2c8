/*
 * Fetches recommended products for the given query into activity.productList on a worker thread,
 * then posts activity.trafficTask to the TrafficProductManager handler, so that task runs only
 * after the list is assigned.
 */
package com.talletia.traffic.ui;

import com.talletia.traffic.net.TrafficProductManager;
import com.talletia.traffic.util.TrafficUtilImpl;

class TestResultFetchThread extends Thread
{

    final String query;

    final TestResultActivity activity;

    TestResultFetchThread(TestResultActivity activity, String query)
    {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void run()
    {
        activity.productList = TrafficUtilImpl.getInstance().getRecommendProducts(query);
        TrafficProductManager.getInstance().getHandler().post(activity.trafficTask);
    }
}
