/*
 * Starts payment for the card type at this row. It ignores clicks inside the fast-click window and
 * clicks made while ActivityStack reports a login in progress. Otherwise a CardPayController built
 * on the adapter's context, which must be an Activity, begins verification with argument 14.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Activity;
import android.view.View;

import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.CardPayController;

/**
 * SpecialCardAdapter中一种套餐的购买按钮监听器
 */
class SpecialCardBuyListener implements View.OnClickListener {
	final SpecialCardAdapter adapter;
	final int position;
	SpecialCardBuyListener(SpecialCardAdapter adapter, int position) {
		this.adapter=adapter;
		this.position=position;
	}
	@Override
	public void onClick(View v) {
		//容错,快速点击的情况
		if (SpecialCardAdapter.isFastClick())
			return;
		//容错
		if (ActivityStack.getInstance().isLoggingIn(adapter.context))
			return;
		CardType type = adapter.cardTypes.get(position);
		CardPayController payController = new CardPayController((Activity) adapter.context, type);
		payController.startVerification(new Object[]{Integer.valueOf(14)});
	}
}
