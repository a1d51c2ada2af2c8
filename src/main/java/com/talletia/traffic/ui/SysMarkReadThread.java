package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

/**
 * 设置当前消息的已读状态
 * 
 * 
 */
class SysMarkReadThread implements Runnable {
	private BonusMsgSysFragment fragment;

	SysMarkReadThread(BonusMsgSysFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Message msg = fragment.handler.obtainMessage();
		msg.what = 14;
		// Reads clickedSysPosition when the runnable runs, and SysListHandler updates that same
		// index when the what 14 reply arrives.
		msg.obj = DataSourceFactory.getDataSource().markSysMessageRead(
				fragment.sysList.get(fragment.clickedSysPosition).getMsgindex());

		fragment.handler.sendMessage(msg);
	}

}
