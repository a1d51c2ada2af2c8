/*
 * Background thread that asks the data source to accept a bonus for a receiver number, then hands
 * the response to the activity's handler as message 1, with the response in obj. Started as a
 * thread, run keeps the data-source call off the UI thread.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.AcceptBonusResponse;
import com.talletia.traffic.util.DataSourceFactory;

class AcceptBonusRequestThread extends Thread {

    final AcceptBonusActivity activity;
    final String bonusId, receiverNumber;
    
    AcceptBonusRequestThread(AcceptBonusActivity a, String bonusId, String receiverNumber) {
        activity = a;
        this.bonusId = bonusId;
        this.receiverNumber = receiverNumber;
    }
    
    @Override
    public void run() {
        // The fixed 2 and activity.messageIndex are passed through as they stand; messageIndex is
        // read when run executes, not when the thread is built.
        AcceptBonusResponse abr = DataSourceFactory.getDataSource().acceptBonus(bonusId, receiverNumber,
                2, activity.messageIndex);
        // obtainMessage ties the message to activity.handler, so sendMessage delivers what 1 on
        // that handler's thread.
        Message message = activity.handler.obtainMessage();
        message.what = 1;
        message.obj = abr;
        activity.handler.sendMessage(message);
    }

}
