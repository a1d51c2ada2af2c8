/*
 * Deletes the selected purchase records off the UI thread and posts the reply to the activity's
 * handler as message 3, which leaves edit mode and reloads the records.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class BonusBuyDeleteThread extends Thread {

    final BonusBuyConfirmListener listener;

    BonusBuyDeleteThread(BonusBuyConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Message msg = listener.activity.messageHandler.obtainMessage();
        msg.what = 3;
        msg.obj = DataSourceFactory.getDataSource().sendStatusDetail(
                3, listener.activity.userId,
                listener.activity.joinStrings(listener.activity.recordAdapter.getSelectedIds()));
        // arg1 is 1, the records tab, because BonusBuyHandler drops any message whose arg1 differs
        // from the current tab.
        msg.arg1 = 1;
        listener.activity.messageHandler.sendMessage(msg);
    }

}
