/*
 * Dispatches notification messages by what code on the Looper the handler was created on. Codes 0
 * and 2 start contact lookups through NotificationHelper. Their threads answer with codes 1 and 3,
 * which become the bonus-arrived and friend-claimed notifications. Code 4 forwards the whole
 * message to handleNotificationMessage, and unknown codes are ignored.
 */
package com.talletia.traffic.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class NotificationMessageHandler extends Handler {
    final NotificationHelper notificationHelper;
    
    NotificationMessageHandler(NotificationHelper notificationHelper) {
        this.notificationHelper = notificationHelper;
    }

    @Override
    public void handleMessage(Message msg) {
		// getData never returns null, so absent keys simply arrive as null values in each case
		// below.
		Bundle data = msg.getData();
		switch (msg.what) {
			case 0:
				String bonusId = data.getString("bonusid");
				// The sender number travels under sendnumber and fills the tipMsg slot, which
				// BonusSentNotifyThread uses as the number to look up.
				String tipMsg = data.getString("sendnumber");
				String receivenum = data.getString("receivenum");
				String deadline = data.getString("deadline");
                this.notificationHelper.notifyBonusSent(bonusId, tipMsg, receivenum, deadline);
				break;
			case 1:
				String sendName = data.getString("sendname");
                String sendnumber = data.getString("sendnumber");
                String deadline2 = data.getString("deadline");
                String bonusid = data.getString("bonusid");
                String receivenum2 = data.getString("receivenum");
                String senderNumber = sendnumber;
                // When removeCountryCode returns null the original number is kept; otherwise its
                // result replaces it for display and the intent.
                if (PhoneNumberUtil.getInstance().removeCountryCode(sendnumber) != null) {
                    senderNumber = PhoneNumberUtil.getInstance().removeCountryCode(sendnumber);
                } else {
                    senderNumber = sendnumber;
                }
                this.notificationHelper.notifyBonusArrived(sendName, senderNumber, deadline2, bonusid, receivenum2);
				break;
			case 2:
				String pricevalue = data.getString("pricevalue");
				String volumn = data.getString("volumn");
				String receiveNum = data.getString("receivenum");
				this.notificationHelper.notifyBonusReceived(pricevalue, volumn, receiveNum);
				break;
			case 3:
			    String pricevalue3 = data.getString("pricevalue");
                String volumn3 = data.getString("volumn");
			    String receiveNum3 = data.getString("receivenum");
			    String receivename = data.getString("receivename");
			    String receiverNumber = receiveNum3;
                // Same country-code handling as case 1, applied to the receiver's number.
                if (PhoneNumberUtil.getInstance().removeCountryCode(receiveNum3) != null) {
                    receiverNumber = PhoneNumberUtil.getInstance().removeCountryCode(receiveNum3);
                } else {
                    receiverNumber = receiveNum3;
                }
				this.notificationHelper.notifyFriendClaimed(pricevalue3, volumn3, receiverNumber, receivename);
				break;
			case 4:
			    notificationHelper.handleNotificationMessage(msg);
				break;
			default:
				break;
		}
    }

}
