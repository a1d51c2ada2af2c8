/*
 * Runs on a worker thread. It fetches the card type list from the data source and sends it to the
 * activity handler as message 0, the code that marks a card type list.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class HuixuerSecondLoadTask implements Runnable {
    
    final HuixuerActSecondActivity activity;
    
    HuixuerSecondLoadTask(HuixuerActSecondActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        Message msg = activity.handler.obtainMessage();
        msg.what = 0;
        // 查询卡类列表
        msg.obj = DataSourceFactory.getDataSource().listCardTypesList();
        activity.handler.sendMessage(msg);
    }
    
}
