/*
 * Binds a card, given by id and PIN, to a fixed account on a worker thread and logs the response's
 * description, result code and transaction id.
 */
package com.talletia.traffic.ui;

import android.util.Log;

import com.talletia.traffic.beans.CardInfo;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.TrafficUtilImpl;

class CardQueryThread extends Thread {
	final CardQueryClickListener cardQueryClickListener;
	
	CardQueryThread(CardQueryClickListener cardQueryClickListener) {
		this.cardQueryClickListener = cardQueryClickListener;
	}

	@Override
	public void run() {
		//绑定流量卡
		CardInfo info = new CardInfo();
		info.setCardId("55566");
		info.setCardPin("admin");
		// Only the card id and PIN are set on the CardInfo before it is sent.
		ResponseInfo response = TrafficUtilImpl.getInstance().bindCard("13800000000", info);
		Log.d("300", "ResponseInfo.getDescription:" + response.getDescription());
		Log.d("300", "ResponseInfo.getRltCode:" + response.getRltCode());
		Log.d("300", "ResponseInfo.getTransactionId:" + response.getTransactionId());
	}
}
