/*
 * Fetches the card type list on a worker thread and logs each entry's type and description under
 * tag "300", followed by a divider.
 */
package com.talletia.traffic.ui;

import android.util.Log;

import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.util.TrafficUtilImpl;

class CardTypeListThread extends Thread {
	final CardTypeListClickListener cardTypeListClickListener;
	
	CardTypeListThread(CardTypeListClickListener cardTypeListClickListener) {
		this.cardTypeListClickListener = cardTypeListClickListener;
	}

	@Override
	public void run() {
        for(CardType cardType : TrafficUtilImpl.getInstance().listCardTypes()) {
            Log.d("300", "cardType:" + cardType.getCardType());
            // This line reuses the "cardType:" label, so the description is the second line of
            // each pair.
            Log.d("300", "cardType:" + cardType.getDescription());
            Log.d("300", "==========");
        }
	}
}
