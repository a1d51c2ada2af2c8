/*
 * Starts card payment verification for one holiday-offer card when its apply button is clicked,
 * unless SpecialFesFragment.isFastClick() reports a fast click or ActivityStack reports a login in
 * progress for the adapter's context.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.CardPayController;

/**
 * 节日特惠：立即兑换按钮监听
 * 
 */
class FesApplyClickListener implements android.view.View.OnClickListener {
	/* 所属adapter */
	private final FesAdapter adapter;
	/* 对应卡信息 */
	private final CardType card;

	/**
	 * 构造方法
	 * 
	 * @param adapter
	 * @param card
	 *            对应卡信息
	 */
	FesApplyClickListener(FesAdapter adapter, CardType card) {
		this.adapter = adapter;
		this.card = card;
	}

	/* 点击事件处理 */
	@Override
	public void onClick(View v) {
		// The && short-circuits, so isLoggingIn is asked only when isFastClick returned false.
		if (!SpecialFesFragment.isFastClick() && !ActivityStack.getInstance().isLoggingIn(adapter.context)) {
			// Fragment中获取Activity，再启动Activity
			new CardPayController(adapter.fragment.getActivity(), card).startVerification(new Object[] { 17 });
		}
	}
}
