/*
 * Handles a tap on a card type's apply button. A repeated tap, or one made while login is in
 * progress, is ignored. A logged-out user is sent to LoginActivity with automatic login switched
 * off. A logged-in user starts payment verification through CardPayController for the card type
 * bound when the row was built.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.ui.BonusWeekNewActivity;
import com.talletia.traffic.ui.LoginActivity;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.CardPayController;
import com.talletia.traffic.util.TrafficConfig;

/**
 * Descrip：申请按钮的点击事件，未登录时跳转登录，已登录时进入支付
 */
class ApplyBonusClickListener implements View.OnClickListener {

	final CardTypeAdapter adapter;
	final CardType cardType;

	ApplyBonusClickListener(CardTypeAdapter owner, CardType type) {
		this.adapter = owner;
		this.cardType = type;
	}

	public void onClick(View v) {
		// Short-circuit order matters here: isRepeatClick runs first, and when it accepts the tap
		// it records the tap's time even if the login check then blocks it.
		if (!CardTypeAdapter.isRepeatClick()
				&& !ActivityStack.getInstance().isLoggingIn(adapter.context)) {
			if (!ActivityStack.getInstance().isLoggedIn()) {
				Toast.makeText(adapter.context, "亲，先来这登录，然后再去购买吧~",
						Toast.LENGTH_LONG).show();
				ActivityStack.getInstance().logout();
				// commit writes the flag synchronously, so it is stored before LoginActivity is
				// started.
				adapter.context.getSharedPreferences(
						"traffic_bonus_mobile",
						Context.MODE_PRIVATE).edit()
						.putBoolean("AutoLoginCK", false).commit();
				Intent intent = new Intent(adapter.context,
						LoginActivity.class);
				adapter.context.startActivity(intent);
			} else {
				// The cast needs the adapter's context to be a BonusWeekNewActivity; any other
				// context throws ClassCastException here.
				CardPayController cardPayController = new CardPayController(
						(BonusWeekNewActivity) adapter.context, cardType);
				if (TrafficConfig.isCityCodeOne()) {
					cardPayController.startVerification();
				} else {
					cardPayController.startVerification();
				}
			}
		}
	}
}
