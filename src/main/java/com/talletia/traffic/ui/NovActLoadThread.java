/*
 * Queries the activity's response on a worker thread. If the first query returns null, it retries
 * once after five seconds. The final response, null or not, is posted to the update handler.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;

class NovActLoadThread extends Thread {

    NovActLoadThread(BonusNovActActivity activity) {
        this.activity = activity;
    }

    public void run() {
        ResponseInfo response = null;
        response = DataSourceFactory.getDataSource().queryNovResponse();
        Message msg = activity.updateHandler.obtainMessage();
        if (response == null) {
            // Before the wait, the countdown handler gets empty message 0 so the screen can react
            // to the first failure.
            activity.countdownHandler.sendEmptyMessage(0);
            try {
                Thread.sleep(5000L);
                response = DataSourceFactory.getDataSource()
                        .queryNovResponse();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        msg.obj = response;
        activity.updateHandler.sendMessage(msg);
    }

    private BonusNovActActivity activity;
}
