/*
 * Runnable that loads the system messages for the fragment's userId and posts the result, possibly
 * null, to the fragment's handler as what 13.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

/**
 * 开启线程读取系统消息
 * 
 */
class SysLoadThread implements Runnable {
	private BonusMsgSysFragment fragment;

	SysLoadThread(BonusMsgSysFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Message msg = fragment.handler.obtainMessage();
		msg.what = 13;
		msg.obj = DataSourceFactory.getDataSource().getSysMessages(fragment.userId);
		fragment.handler.sendMessage(msg);
	}

}
