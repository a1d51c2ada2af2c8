/*
 * Handles the give-now button of a SpecialFastFoodCardAdapter row. After the adapter's fast-click
 * check and a check that login is not already in progress, a logged-in user goes to card payment
 * verification for the card. Anyone else sees a toast and is sent to LoginActivity.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.CardPayController;

/**
 * 立即赠送按钮监听
 * 
 */
class FesCardClickListener implements android.view.View.OnClickListener {
	/**
	 * 卡
	 */
	private final CardType card;
	
	/**
	 * 所属Adapter
	 */
	private final SpecialFastFoodCardAdapter adapter;
	
	/**
	 * 构造方法
	 * 
	 * @param adapter
	 * @param card
	 *            卡信息
	 */
	FesCardClickListener(SpecialFastFoodCardAdapter adapter, CardType card) {
		this.card = card;
		this.adapter = adapter;
	}
	
	/**
	 * 点击处理
	 */
	@Override
	public void onClick(View v) {
		if (!adapter.isFastClick()) {
			// The checks are nested in order, so a fast click returns before any login state is
			// read.
			if (!ActivityStack.getInstance().isLoggingIn(adapter.context)) {// 未重复打开登录界面	
				if (ActivityStack.getInstance().isLoggedIn()) {
					// Fragment中获取Activity，再启动Activity
					new CardPayController(adapter.fragment.getActivity(), card).startVerification(new Object[] { 12 });
				} else {
					Toast.makeText(adapter.fragment.getActivity(), "您还没有登录，请先登录一下吧~", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(adapter.fragment.getActivity(), LoginActivity.class);
					// The extra is keyed by the name of the fragment that asked for the login and
					// is set to true.
					intent.putExtra("SpecialFastFoodFragment", true);
					adapter.fragment.getActivity().startActivity(intent);
				}
			}
		}
	}
}
