/*
 * Runnable that fetches sent bonus messages for the fragment's userId, passing 1 as the second
 * argument. It posts the result, possibly null, to the fragment's handler as what 12, the code
 * MySendListHandler handles.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class MySendLoadThread implements Runnable {
	private BonusMsgMySendFragment fragment;

	MySendLoadThread(BonusMsgMySendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Message msg = fragment.handler.obtainMessage();
		msg.what = 12;
		msg.obj = DataSourceFactory.getDataSource().getSentBonus(fragment.userId, 1);
		fragment.handler.sendMessage(msg);
	}

}
