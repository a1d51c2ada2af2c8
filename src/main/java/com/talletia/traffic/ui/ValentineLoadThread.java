/*
 * Requests the cards for activity "15" off the main thread and posts the result, possibly null, as
 * message 0 to the fragment's dataHandler.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class ValentineLoadThread extends Thread {
    final SpecialValentineFragment fragment;

    ValentineLoadThread(SpecialValentineFragment specialValentineFragment) {
        fragment = specialValentineFragment;
    }

    @Override
    public void run() {
        Message msg = fragment.dataHandler.obtainMessage();
        msg.what = 0;
        msg.obj = DataSourceFactory.getDataSource().getActivityCards("15");
        fragment.dataHandler.sendMessage(msg);
    }
}
