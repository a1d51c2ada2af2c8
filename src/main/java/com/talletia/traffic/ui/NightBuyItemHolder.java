/*
 * Holds one night-buy row's views: a MyWebView for the activity tip, plus text views and a buy
 * button for the card, and a reference to the NightBuyAdapter that built it.
 */
package com.talletia.traffic.ui;

import android.widget.Button;
import android.widget.TextView;

/**
 * 夜场购页面item的控件
 *
 *
 */
class NightBuyItemHolder {
	/**
	 * 所属Adapter
	 */
	private final NightBuyAdapter adapter;
    
	/**
	 * 提示信息
	 */
    MyWebView tipView;
    /**
     * 流量卡相关描述信息
     */
    TextView describeView;
    /**
     * 购买按钮
     */
    Button buyButton;
    /**
     * 购买卡的有效期
     */
    TextView validityView;
    /**
     * 流量卡价格
     */
    TextView priceView;
    
    /**
     * 构造方法
     * 
     * @param adapter
     */
    NightBuyItemHolder(NightBuyAdapter adapter) {
    	this.adapter = adapter;
	}
}
