/*
 * Fetches the system notice from the data source and posts it as what 2 to the activity's handler.
 * The handler converts each line to full width and shows it in a prompt dialog when the result
 * code is 0.
 */
package com.talletia.traffic.ui;

import android.os.Message;
import android.util.Log;

import com.talletia.traffic.util.DataSourceFactory;

/**
 * 系统通知（提示）
 *
 */
class FetchSystemNoticeTask implements Runnable{
    final BonusHomeFragmentActivity activity;

    FetchSystemNoticeTask(BonusHomeFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d("kq.ren", "kq.ren 检查是否有系统提示");
        Message msg = activity.handler.obtainMessage();
        msg.what = 2;
        // A null result is dropped by the handler's null check.
        msg.obj = DataSourceFactory.getDataSource().getStatusThree();
        activity.handler.sendMessage(msg);
    }
}
