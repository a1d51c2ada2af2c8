/*
 * First step of the night-buy load: on a background thread it requests the activity info with
 * number 9 and posts it to the fragment's handler as what 1, which NightBuyHandler answers by
 * starting the card load.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class NightBuyLoadThread extends Thread {
	/** 所属fragment */
	private final SpecialNightBuyFragment fragment;

	/**
	 * 构造方法
	 * 
	 * @param fragment
	 */
	NightBuyLoadThread(SpecialNightBuyFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 从服务器获取夜场购活动提示信息
	 */
	@Override
	public void run() {
		Message msg = fragment.handler.obtainMessage();
		msg.what = 1;
		// 获取夜场购活动提示：interfaceNo:9
		msg.obj = DataSourceFactory.getDataSource().getActivityInfo(Integer.valueOf("9").intValue());
		fragment.handler.sendMessage(msg);
	}
}
