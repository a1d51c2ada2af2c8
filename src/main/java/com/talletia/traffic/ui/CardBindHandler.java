package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws the recharge-record list when CardBuyAdapter reports a change (what 1): a row opened or
 * closed, or a card bound or unbound.
 */
class CardBindHandler extends Handler {

	final MyGoodsActivity activity;

	CardBindHandler(MyGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 && activity.cardBindAdapter != null) {
			activity.cardBindAdapter.notifyDataSetChanged();
		}
	}
}
