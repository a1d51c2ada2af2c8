/*
 * Builds a list of two card packages that carry only their card ids and sends it for a fixed
 * account on a worker thread. It then logs the response's description, result code and transaction
 * id.
 */
package com.talletia.traffic.ui;

import android.util.Log;

import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.TrafficUtilImpl;

import java.util.LinkedList;
import java.util.List;

class CardPackageSubmitThread extends Thread {
	final CardPackageSubmitClickListener cardPackageSubmitClickListener;
	
	CardPackageSubmitThread(CardPackageSubmitClickListener cardPackageSubmitClickListener) {
		this.cardPackageSubmitClickListener = cardPackageSubmitClickListener;
	}

	@Override
	public void run() {
		// The list holds 55566 first and 55567 second, in insertion order.
		List<CardPackage> listcard = new LinkedList<CardPackage>();

        CardPackage cardPackage1 = new CardPackage();
        cardPackage1.setCardId("55566");
        listcard.add(cardPackage1);

        CardPackage cardPackage2 = new CardPackage();
        cardPackage2.setCardId("55567");
        listcard.add(cardPackage2);

        // This call blocks the worker thread; the three log lines below read the response it
        // returns.
        ResponseInfo response = TrafficUtilImpl.getInstance().sendCardPackages("13800000000", listcard);
        Log.d("300", "ResponseInfo.getDescription:" + response.getDescription());
        Log.d("300", "ResponseInfo.getRltCode:" + response.getRltCode());
        Log.d("300", "ResponseInfo.getTransactionId:" + response.getTransactionId());
	}
	
}
