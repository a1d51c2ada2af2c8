package com.talletia.traffic.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 节日特惠页面item的控件
 *
 */
class FesItemHolder {
	/**
	 * 所属adapter
	 */
	private final FesAdapter adapter;
	
	/**
	 * 特惠item大图
	 */
	ImageView image;
	/**
	 * 立即兑换按钮
	 */
	Button applyButton;
	/**
	 * 特惠描述信息
	 */
	TextView desc;
	/**
	 * 有效期
	 */
	TextView days;
	/**
	 * 优惠价值
	 */
	TextView value;
	
	/**
	 * 构造方法
	 * 
	 * @param adapter
	 */
	FesItemHolder(FesAdapter adapter) {
		// Holds one festival row's views so getView looks them up only once per inflated row.
		this.adapter = adapter;
	}
}
