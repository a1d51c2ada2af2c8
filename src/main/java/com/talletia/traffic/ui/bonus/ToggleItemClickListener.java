/*
 * Tapping the expanded row collapses it. Tapping any other row, including when no row is open,
 * makes that row the only expanded one. It then sends what 1 to refreshHandler, so setHandler must
 * have been called first.
 */
package com.talletia.traffic.ui.bonus;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 展开或收缩套餐详情
 * 
 */
class ToggleItemClickListener implements OnClickListener {

	final CardBuyAdapter owner;

	final int position;

	ToggleItemClickListener(CardBuyAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		if (CardBuyAdapter.itemState.get("position") == -1) {
			CardBuyAdapter.itemState.put("position", position);
		} else if (CardBuyAdapter.itemState.get("position") == position) {
			CardBuyAdapter.itemState.put("position", -1);
		} else {
			CardBuyAdapter.itemState.put("position", position);
		}
		owner.refreshHandler.sendEmptyMessage(1);
	}

}
