/*
 * Requests the red-packet detail from the data source using the activity's bonusId, receiveNum and
 * msgIndex. The call blocks, so the task is meant to run off the UI thread.
 */
package com.talletia.traffic.ui;

import android.util.Log;

import com.talletia.traffic.util.DataSourceFactory;

class RedPacketDetailTask implements Runnable{

    final AcceptSuccessActivity activity;

    RedPacketDetailTask(AcceptSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.i("kq.ren", "AcceptSuccessActivity 请求非发包人 红包详情");
        DataSourceFactory.getDataSource().queryBonusDetail(activity.bonusId, activity.receiveNum, activity.msgIndex);
    }
}
