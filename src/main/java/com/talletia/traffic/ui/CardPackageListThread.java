/*
 * Fetches the card packages for a fixed account string on a worker thread and writes each
 * package's fields to the debug log under tag "300", with a divider line after each package.
 */
package com.talletia.traffic.ui;

import android.util.Log;

import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.util.TrafficUtilImpl;

class CardPackageListThread extends Thread {
	final CardPackageListClickListener cardPackageListClickListener;
	
	CardPackageListThread(CardPackageListClickListener cardPackageListClickListener) {
		this.cardPackageListClickListener = cardPackageListClickListener;
	}

	@Override
	public void run() {
        // Every package returned is logged in the order the list gives; an empty list logs
        // nothing.
        for(CardPackage card : TrafficUtilImpl.getInstance().listPackagesByCard("13800000000")) {
            Log.d("300", "CARDID:" + card.getCardId());
            Log.d("300", "CARDTYPE:" + card.getCardType());
            Log.d("300", "USEDVALUE:" + card.getUsedValue());
            Log.d("300", "MAXLIMT:" + card.getMaxLimt());
            Log.d("300", "LASTBANDDATE:" + card.getLastBandDate());
            Log.d("300", "EXPIREDATE:" + card.getExpireDate());
            Log.d("300", "PRIORITYLEVEL:" + card.getPriorityLevel());
            Log.d("300", "=================");
        }
	}
	
}
