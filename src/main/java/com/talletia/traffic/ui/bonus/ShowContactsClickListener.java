/*
 * Makes the tapped row's card the selected card before opening the contact dialog, so a later
 * share targets that card.
 */
package com.talletia.traffic.ui.bonus;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 显示联系人列表
 */
class ShowContactsClickListener implements OnClickListener {

	final CardBuyAdapter owner;

	final int position;

	ShowContactsClickListener(CardBuyAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		owner.selectedCard = owner.cards.get(position);
		owner.showContactDialog();
	}

}
