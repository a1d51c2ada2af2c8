/*
 * Loads the night-buy cards with argument "9" off the UI thread and posts them as what 0 through
 * the fragment's handler, reached through the NightBuyHandler passed in.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

/**
 * 夜场购处理
 *
 *
 */
class NightBuyInfoThread extends Thread {
	/*所属Handler*/
	private final NightBuyHandler handler;
	
	/**
	 * 构造方法
	 * @param handler
	 */
	NightBuyInfoThread(NightBuyHandler handler) {
		this.handler = handler;
	}
	
	/**
	 * 得到夜场购信息内容
	 */
	@Override
	public void run() {
			Message msg = handler.fragment.handler.obtainMessage();
			msg.what = 0;// 设置条目数据
			// 获取夜场购数据
			msg.obj = DataSourceFactory.getDataSource().getSpecialOfferCards("9");
			handler.fragment.handler.sendMessage(msg);

	}
}
