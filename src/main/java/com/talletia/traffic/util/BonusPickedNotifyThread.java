/*
 * Runs the contact-name lookup for the receiving number on its own thread. It then posts message
 * what=3 with price, volume, number and name to helper.handler, whose case 3 shows the
 * friend-claimed notification on the handler's thread.
 */
package com.talletia.traffic.util;

import android.os.Bundle;
import android.os.Message;

class BonusPickedNotifyThread extends Thread {
	final String receiveNum;
	final String pricevalue;
    final String volumn;
    final NotificationHelper helper;
    
    BonusPickedNotifyThread(NotificationHelper helper, String receiveNum, String pricevalue, String volumn) {
        this.helper = helper;
        this.receiveNum = receiveNum;
        this.pricevalue = pricevalue;
        this.volumn = volumn;
    }

    @Override
    public void run() {
        NetworkUtils nu = new NetworkUtils();
        String receiveName = nu.getContactName(helper.activity, receiveNum);
        // Whatever getContactName returns goes in as receivename; notifyFriendClaimed shows the
        // number alone when it is null or blank.
        Message msg = new Message();
        msg.what = 3;
        Bundle bundle = new Bundle();
        bundle.putString("pricevalue", pricevalue);
        bundle.putString("volumn", volumn);
        bundle.putString("receivenum", receiveNum);
        bundle.putString("receivename", receiveName);
        msg.setData(bundle);
        helper.handler.sendMessage(msg);
    }

}
