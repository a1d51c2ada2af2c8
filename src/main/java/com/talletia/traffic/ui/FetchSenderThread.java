/*
 * Background thread that loads the sender's bonus status for the activity's bonusId. It hands the
 * result to the activity's dataHandler as message code 0, for the UI thread to act on.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.BonusStatusSender;
import com.talletia.traffic.util.DataSourceFactory;

class FetchSenderThread extends Thread {

    final SenderBonusDetailsActivity activity;

    FetchSenderThread(SenderBonusDetailsActivity senderBonusDetailsActivity) {
        activity = senderBonusDetailsActivity;
    }

    @Override
    public void run() {
        BonusStatusSender sender = DataSourceFactory.getDataSource().getBonusStatusSender(
                activity.bonusId);
        Message msg = activity.dataHandler.obtainMessage();
        msg.what = 0;
        msg.obj = sender;
        activity.dataHandler.sendMessage(msg);
    }
}
