/*
 * Holds the image and the title, description, days and value text views of one card row, plus a
 * reference to the SpecialFastFoodCardAdapter that created it.
 */
package com.talletia.traffic.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 流量卡item的控件
 *
 * 
 */
class CardItemHolder {
	/**
	 * 所属Adapter
	 */
	private final SpecialFastFoodCardAdapter adapter;
	
	/**
	 * item大图
	 */
	ImageView imageView;
	/**
	 * 流量卡标题
	 */
	TextView titleView;
	/**
	 * 流量卡说明
	 */
	TextView descView;
	/**
	 * 流量卡天数
	 */
	TextView daysView;
	/**
	 * 流量卡价值
	 */
	TextView valueView;
	
	/**
	 * 构造方法
	 * 
	 * @param adapter
	 */
	CardItemHolder(SpecialFastFoodCardAdapter adapter) {
		this.adapter = adapter;
	}
}
