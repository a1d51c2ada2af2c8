package com.talletia.traffic.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 寂寞总有灯笼伴页面的控件
 *
 *
 */
class LanternItemHolder {
	/**
	 * 所属adapter
	 */
	private final LanternAdapter adapter;
	
	/**
	 * item大图
	 */
	ImageView image;
	/**
	 * 流量卡信息
	 */
	TextView descView;
	/**
	 * 流量卡有效期
	 */
	TextView days;
	/**
	 * 流量卡价值
	 */
	TextView value;
	/**
	 * 立即赠送
	 */
	TextView applyView;
	
	/**
	 * 构造方法
	 * 
	 * @param adapter
	 */
	LanternItemHolder(LanternAdapter adapter) {
		// Holds one lantern row's views and is kept as the row's tag, so recycled rows skip
		// findViewById.
		this.adapter = adapter;
	}
}
