/*
 * Runs off the UI thread: it queries the balance for cardInfo and stores it in activity.balance.
 * It then posts an empty message with what 0 to updateHandler, and because the field is set first,
 * the handler sees the new value.
 */
package com.talletia.traffic.ui;

import com.talletia.traffic.util.DataSourceFactory;

class FetchSizeThread extends Thread
{
    final BonusDistributeActivity activity;

    FetchSizeThread(BonusDistributeActivity distributeActivity)
    {
        super();
        activity = distributeActivity;
    }

    // 函数功能：获取卡的剩余流量
    @Override
    public void run()
    {
        activity.balance=(DataSourceFactory.getDataSource().queryBalance(activity.cardInfo));
        activity.updateHandler.sendEmptyMessage(0);
    }
}
