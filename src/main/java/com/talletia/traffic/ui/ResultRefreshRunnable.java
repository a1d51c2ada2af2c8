/*
 * Displays whatever activity.productList holds at the moment it runs, so it belongs after that
 * list is assigned.
 */
package com.talletia.traffic.ui;

class ResultRefreshRunnable implements Runnable
{

    final TestResultActivity activity;

    ResultRefreshRunnable(TestResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.showProductList(activity.productList);

    }
}
