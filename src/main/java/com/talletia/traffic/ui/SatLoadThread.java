/*
 * Requests the Saturday activity info with number 6 on a background thread and posts the reply,
 * possibly null, to the fragment's refreshHandler without setting msg.what.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

/**
 * 嗨周六活动提示加载处理
 *
 */
class SatLoadThread extends Thread {
	/**
	 * 所属fragment
	 */
	private final SpecialSatFragment fragment;
	
	/**
	 * 构造方法
	 * 
	 * @param fragment
	 */
	SatLoadThread(SpecialSatFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * 请求获取嗨周六活动提示
	 */
	@Override
	public void run() {
		Message msg = fragment.refreshHandler.obtainMessage();
		// 获取嗨周六活动提示：interfaceNo:6
		msg.obj = DataSourceFactory.getDataSource().getActivityInfo(Integer.valueOf("6").intValue());
		fragment.refreshHandler.sendMessage(msg);
	}
}
