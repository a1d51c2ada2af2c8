/*
 * Runs the holiday-offer card request off the UI thread and posts the result, a list or null, to
 * the fragment's handler as what 0. That is the only case FesHandler acts on.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

/**
 * 节日特惠页加载数据处理
 * 
 */
class FesLoadThread extends Thread {
	/* 所属fragment */
	private final SpecialFesFragment fragment;

	/**
	 * 构造方法
	 * 
	 * @param fragment
	 */
	FesLoadThread(SpecialFesFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 获取节日特惠列表数据
	 */
	@Override
	public void run() {
		Message msg = fragment.handler.obtainMessage();
		msg.what = 0;
		/* 获取节日特惠列表：7 */
		msg.obj = DataSourceFactory.getDataSource().getSpecialOfferCards("7");
		fragment.handler.sendMessage(msg);
	}
}
