/*
 * Starts card payment verification for a night-buy card when its buy button is pressed, provided
 * SpecialNightBuyFragment.isRepeatedCall() returns false and ActivityStack reports no login in
 * progress for the adapter context. Unlike the lantern listener, it never checks isLoggedIn and
 * never opens login itself.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.CardPayController;

/**
 * 夜场购：购买按钮监听
 * 
 */
class NightBuyApplyClickListener implements android.view.View.OnClickListener {
	/** 所属adapter */
	private final NightBuyAdapter adapter;
	/** 对应的流量卡信息 */
	private final CardType card;
	
	/**
	 * 构造方法
	 * 
	 * @param adapter
	 * @param card
	 *            对应的流量卡
	 */
	NightBuyApplyClickListener(NightBuyAdapter adapter, CardType card) {
		this.adapter = adapter;
		this.card = card;
	}
	
	/* (非 Javadoc) 
	 * @see android.view.View.OnClickListener#onClick(android.view.View) */
	@Override
	public void onClick(View v) {
		if (!SpecialNightBuyFragment.isRepeatedCall()) {
			if (!ActivityStack.getInstance().isLoggingIn(adapter.context)) {// 未重复打开登录界面
				// Fragment中获取Activity，再启动Activity
				new CardPayController(adapter.fragment.getActivity(), card).startVerification(new Object[] { 19 });
			}
		}
	}
}
