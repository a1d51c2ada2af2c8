/*
 * Fetches the lantern-festival cards with argument "16" on a background thread and posts the
 * result, possibly null, to the fragment's handler as what 0, the case LanternHandler handles.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

/**
 * 寂寞总有灯笼伴颁发处理
 * 
 */
class LanternLoadThread extends Thread {
	/* 所属fragment */
	private final SpecialLanternFestivalFragment fragment;

	/**
	 * 构造方法
	 * 
	 * @param fragment
	 */
	LanternLoadThread(SpecialLanternFestivalFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 获取寂寞总有灯笼伴数据
	 */
	@Override
	public void run() {
		Message msg = fragment.handler.obtainMessage();
		msg.what = 0;
		/* 获取颁发页数据：16 */
		msg.obj = DataSourceFactory.getDataSource().getSpecialOfferCards("16");
		fragment.handler.sendMessage(msg);
	}
}
