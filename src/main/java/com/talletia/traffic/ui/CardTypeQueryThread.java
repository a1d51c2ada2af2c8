/*
 * Looks up one card type by a fixed numeric id on a worker thread and logs six of its fields under
 * tag "300".
 */
package com.talletia.traffic.ui;

import android.util.Log;

import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.util.TrafficUtilImpl;

class CardTypeQueryThread extends Thread {
	final CardTypeQueryClickListener cardTypeQueryClickListener;
	
	CardTypeQueryThread(CardTypeQueryClickListener cardTypeQueryClickListener) {
		this.cardTypeQueryClickListener = cardTypeQueryClickListener;
	}

	@Override
	public void run() {
        // Every getter below reads from this result, so the lookup must return an object for this
        // id.
        CardType cardType = TrafficUtilImpl.getInstance().getCardTypeById(1234567890);
        Log.d("300", "getCardType:" + cardType.getCardType());
        Log.d("300", "getDescription:" + cardType.getDescription());
        Log.d("300", "getTotalValue:" + cardType.getTotalValue());
        Log.d("300", "getLowerValue:" + cardType.getLowerValue());
        Log.d("300", "getActiveDays:" + cardType.getActiveDays());
        Log.d("300", "getValue:" + cardType.getValue());
	}
	
}
