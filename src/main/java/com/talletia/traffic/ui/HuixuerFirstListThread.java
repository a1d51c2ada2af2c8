/*
 * Worker thread that queries the Huixuer activity with the activity's session key and a null
 * second argument, then sends the result to the activity's timeoutHandler.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class HuixuerFirstListThread extends Thread {
    final HuixuerActFirstActivity activity;
    
    HuixuerFirstListThread(HuixuerActFirstActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        Message msg = activity.timeoutHandler.obtainMessage();
        msg.obj = DataSourceFactory.getDataSource().queryHuiXuerActivity(
                activity.sessionKey, null);
        activity.timeoutHandler.sendMessage(msg);
    }
}
