/*
 * Queries the APN state for the phone number given at construction, with null as the second
 * argument. It posts the result to the owner's uiHandler as what 0.
 */
package com.talletia.traffic.util;

import android.os.Message;
import android.util.Log;

// 查询APN
class QueryApnTask implements Runnable {
	final AlertDialogBase owner;
	private String phoneNumber;

	public QueryApnTask(AlertDialogBase owner, String phoneNumber) {
		this.owner = owner;
		this.phoneNumber = phoneNumber;
		Log.i("apn.trace", "查询APN");
	}

	public void run() {
		Message message = this.owner.uiHandler.obtainMessage();
		message.what = 0;
		message.obj = DataSourceFactory.getDataSource().queryApn(this.phoneNumber, null);
		this.owner.uiHandler.sendMessage(message);
	}
}
