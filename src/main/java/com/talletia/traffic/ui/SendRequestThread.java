/*
 * Sends the bonus to the listener's number, using the activity's unitMb and bonusId, on a
 * background thread, then posts the response to dataHandler as code 1.
 */
package com.talletia.traffic.ui;

import android.os.Message;
import android.util.Log;

import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;

class SendRequestThread extends Thread {

    final SendConfirmListener parent;

    SendRequestThread(SendConfirmListener sendConfirmListener) {
        parent = sendConfirmListener;
    }

    @Override
    public void run() {
        try {
            ResponseInfo info = DataSourceFactory.getDataSource()
                    .sendBonusToNumber(parent.number,
                            parent.activity.unitMb, parent.activity.bonusId);
            Message msg = parent.activity.dataHandler.obtainMessage();
            msg.what = 1;
            msg.obj = info;
            parent.activity.dataHandler.sendMessage(msg);
        } catch (Exception e) {
            Log.i("jl.yao", e.getMessage(), e);
        }
    }
}
