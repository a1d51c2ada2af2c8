/*
 * Asks the data source for message info for the current phone number and posts the result as what
 * 0 to the activity's handler. The handler drops a null result and otherwise may show the
 * new-message dialog and refresh the home data.
 */
package com.talletia.traffic.ui;

import android.os.Message;
import android.util.Log;

import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.PhoneNumberUtil;

/**
 * 获取新消息
 *
 */
class FetchNewMessagesTask implements Runnable{
    final BonusHomeFragmentActivity activity;

    FetchNewMessagesTask(BonusHomeFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d("kq.ren", "kq.ren 获取是否有新消息");
        Message msg = activity.handler.obtainMessage();
        msg.what = 0;
        // The data-source call blocks, so this task is meant to run off the UI thread.
        msg.obj = DataSourceFactory.getDataSource().getMessageInfo(PhoneNumberUtil.getInstance().getPhoneNumber());
        activity.handler.sendMessage(msg);
    }
}
