/*
 * Requests a verification code for the activity's phone number on a worker thread and posts the
 * ResponseInfo to registerHandler as what 0.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;

class CodeFetchThread extends Thread {
	
	@Override
	public void run() {
		// The number is passed as entered, with no country code added here.
		ResponseInfo result = DataSourceFactory.getDataSource()
				.updateStatusByCount(this.handler.activity.phoneNumber, 0);
		Message msg = new Message();
		msg.what = 0;
		msg.obj = result;
		this.handler.activity.registerHandler.sendMessage(msg);
	}
	
	CodeFetchThread(RegistStatusHandler handler) {
		this.handler = handler;
	}
	
	final RegistStatusHandler handler;
}
