/*
 * Queries the pay order for task.mdn, using the request built by UnionPayManager, on a worker
 * thread. It posts the resulting UniPayResultBean as what 0 to resultHandler.
 */
package com.talletia.traffic.util;

import android.os.Message;

/**
 * 查询支付订单
 */
class UniPayRequestThread extends Thread
{
    final UnionPayManager task;

    UniPayRequestThread(UnionPayManager task)
    {
        super();
        this.task = task;
    }

    @Override
    public void run()
    {
        Message msg1 = task.resultHandler.obtainMessage();
        msg1.what = 0;
        msg1.obj = DataSourceFactory.getDataSource().queryUniPayOrder(task.mdn, task.buildRequest());
        task.resultHandler.sendMessage(msg1);
    }
}
