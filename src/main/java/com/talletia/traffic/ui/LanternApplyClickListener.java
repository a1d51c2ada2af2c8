/*
 * Handles the give-now view of a lantern-festival row. After the adapter's isRapidClick throttle
 * and a check that login is not already in progress, a logged-in user starts card payment
 * verification for the row's card. Anyone else gets a toast and is sent to LoginActivity.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.CardPayController;

/**
 * 签到领灯，告白有礼：赠送按钮监听
 * 
 * 
 */
class LanternApplyClickListener implements android.view.View.OnClickListener {

	private final LanternAdapter adapter;
	private final CardType card;

	/**
	 * 构造方法
	 * 
	 * @param adapter
	 * @param card
	 *            流量卡
	 */
	LanternApplyClickListener(LanternAdapter adapter, CardType card) {
		this.adapter = adapter;
		this.card = card;
	}

	/**
	 * 签到领灯，告白有礼：赠送按钮监听
	 */
	@Override
	public void onClick(View v) {
		// isRapidClick records the click time whenever it lets a click through, even if a later
		// check here then stops it.
		if (!adapter.isRapidClick()) {
			if (!ActivityStack.getInstance().isLoggingIn(adapter.context)) {// 未重复打开登录界面
				if (ActivityStack.getInstance().isLoggedIn()) {
					// Fragment中获取Activity，再启动Activity
					new CardPayController(adapter.fragment.getActivity(), card).startVerification(new Object[] { 16 });
				} else {
					Toast.makeText(adapter.fragment.getActivity(), "您还没有登录，请先登录一下吧~", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(adapter.fragment.getActivity(), LoginActivity.class);
					intent.putExtra("SpecialLanternFestivalFragment", true);
					adapter.fragment.getActivity().startActivity(intent);
				}
			}
		}
	}
}
