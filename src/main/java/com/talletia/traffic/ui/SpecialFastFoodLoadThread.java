/*
 * Fetches card types with the argument "12" on a background thread. It posts the list as message 0
 * to the fragment's handler, which also deals with a null or empty list.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.util.DataSourceFactory;

import java.util.ArrayList;

class SpecialFastFoodLoadThread extends Thread {

	final SpecialFastFoodFragment fragment;
	
	SpecialFastFoodLoadThread(SpecialFastFoodFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void run() {
		Message message = fragment.handler.obtainMessage();
		ArrayList<CardType> list = DataSourceFactory.getDataSource().getCardTypes("12");
				
		message.what = 0;
		
		message.obj = list;
		fragment.handler.sendMessage(message);
	}
}
