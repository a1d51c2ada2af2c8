/*
 * Background thread that fetches the received bonus messages for the fragment's userId from the
 * current data source. It hands the list, which may be null, to loadHandler as what 11, so the
 * list is shown on the handler's thread and not on this one.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.TrafficMessageRecBonus;
import com.talletia.traffic.util.DataSourceFactory;

import java.util.List;

/**
 * 开启线程读取我收到的红包
 * 
 */
class MyRecLoadThread extends Thread {

	private BonusMsgMyRecFragment fragment;

	MyRecLoadThread(BonusMsgMyRecFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		List<TrafficMessageRecBonus> messages = DataSourceFactory.getDataSource().getReceivedBonus(fragment.userId);
		// 在界面中显示消息列表
		Message msg = fragment.loadHandler.obtainMessage();
		msg.what = 11;
		// 携带内容
		msg.obj = messages;
		// 发送消息到handler里
		fragment.loadHandler.sendMessage(msg);
	}
}
