/*
 * Calls bindApn with the owner's requestUrl, titleText, contentText and confirmText, in that
 * order. It posts the result to uiHandler as what 1, the code ApnResultHandler treats as a bind
 * reply.
 */
package com.talletia.traffic.util;

import android.os.Message;
import android.util.Log;

// 绑定新的APN
class BindApnTask implements Runnable {
	final AlertDialogBase owner;

	public BindApnTask(AlertDialogBase owner) {
		this.owner = owner;
		Log.i("apn.trace", "绑定APN");
	}

	public void run() {
		Message message = this.owner.uiHandler.obtainMessage();
		message.what = 1;
		message.obj = DataSourceFactory.getDataSource()
				.bindApn(this.owner.requestUrl, this.owner.titleText, this.owner.contentText, this.owner.confirmText);
		this.owner.uiHandler.sendMessage(message);
	}
}
