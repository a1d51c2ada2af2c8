/*
 * Worker thread that asks the data source for the current status and sends the reply, as returned,
 * to the activity's grabHandler with the default what of 0.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;

class HuixuerFirstInfoThread extends Thread {
    final HuixuerActFirstActivity activity;
    
    HuixuerFirstInfoThread(HuixuerActFirstActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // 请求服务器获取状态
        ResponseInfo response = DataSourceFactory.getDataSource()
                .fetchStatus();
        Message msg = activity.grabHandler.obtainMessage();
        msg.obj = response;
        activity.grabHandler.sendMessage(msg);
    }
}
