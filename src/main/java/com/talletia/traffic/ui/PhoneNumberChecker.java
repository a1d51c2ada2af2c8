/*
 * Runs the white-list check for the entered number on a worker thread and sends the returned code
 * as the message what to verifyHandler.
 */
package com.talletia.traffic.ui;

import com.talletia.traffic.util.NetworkUtils;

class PhoneNumberChecker implements Runnable {
	@Override
	public void run() {
		int code = NetworkUtils.checkWhiteList(this.activity, this.activity.phoneNumber);
		this.activity.verifyHandler.sendEmptyMessage(code);
	}
	
	PhoneNumberChecker(RegistActivity activity) {
		this.activity = activity;
	}
	
	final RegistActivity activity;
}
