/*
 * Click listener that passes a back-button press straight to the owning
 * SpecialOfferFragmentActivity's goBack method.
 */
package com.talletia.traffic.ui;

import android.view.View;

/**
 * 特惠页返回流量卡页
 *
 *
 */
class OfferBackClickListener implements android.view.View.OnClickListener {
	/**
	 * 所属Activity
	 */
	private final SpecialOfferFragmentActivity activity;
	
	/**
	 * 构造方法
	 * 
	 * @param activity
	 */
	OfferBackClickListener(SpecialOfferFragmentActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 点击返回按钮,返回流量卡页面
	 */
	@Override
	public void onClick(View v) {
		activity.goBack();
	}
}
