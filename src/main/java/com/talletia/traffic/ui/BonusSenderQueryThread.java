/*
 * Computes one card's value off the UI thread. It posts the value to resultHandler as message 1,
 * with the list position in arg1 so the handler updates the matching package.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.CardInfo;
import com.talletia.traffic.util.DataSourceFactory;

class BonusSenderQueryThread extends Thread{
	final BonusSenderActivity activity;
	final CardInfo info;
	final int position;
	BonusSenderQueryThread(BonusSenderActivity activity,CardInfo info,int position){
		this.activity=activity;
		this.info=info;
		this.position=position;
	}
	
	@Override
    public void run() {
    	
    	Message message = activity.resultHandler.obtainMessage();
    	message.what = 1;
		// The handler casts this to Double and keeps the package's previous value when it is
		// negative.
		message.obj = DataSourceFactory.getDataSource().calculateCardValue(info);
		message.arg1 = position;
		activity.resultHandler.sendMessage(message);
    	
	}

}
