/*
 * Resolves the sender's contact name on its own thread, then posts message what=1 to
 * helper.handler. The message carries the bonus id, name, sender number, receiver number and
 * deadline. The handler's case 1 strips a country code from the number and shows the bonus-arrived
 * notification.
 */
package com.talletia.traffic.util;

import android.os.Bundle;
import android.os.Message;

class BonusSentNotifyThread extends Thread {
	final String sendNumber;
    final String bonusId;
    final String receiveNum;
    final String deadline;
    final NotificationHelper helper;
    
    BonusSentNotifyThread(NotificationHelper helper, String sendNumber, String bonusId,
            String receiveNum, String deadline) {
        this.helper = helper;
        this.sendNumber = sendNumber;
        this.bonusId = bonusId;
        this.receiveNum = receiveNum;
        this.deadline = deadline;
    }

    @Override
    public void run() {
        NetworkUtils nu = new NetworkUtils();
        String sendName = nu.getContactName(helper.activity, sendNumber);
        Message msg = new Message();
        // Uses what=1 rather than 0, because case 0 is the request that starts this thread and
        // would start another lookup.
        msg.what = 1;
        Bundle bundle = new Bundle();
        bundle.putString("bonusid", bonusId);
        bundle.putString("sendname", sendName);
        bundle.putString("sendnumber", sendNumber);
        bundle.putString("receivenum", receiveNum);
        bundle.putString("deadline", deadline);
        msg.setData(bundle);
        helper.handler.sendMessage(msg);
    }

}
