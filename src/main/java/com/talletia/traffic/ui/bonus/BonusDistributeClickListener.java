/*
 * Click handler for one card row: it makes the tapped card the adapter's selected card, logs its
 * id and description, and opens BonusDistributeActivity with that card in the "cardInfo" extra.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.talletia.traffic.ui.BonusDistributeActivity;

class BonusDistributeClickListener implements OnClickListener {

	final CardBuyAdapter owner;

	final int position;

	BonusDistributeClickListener(CardBuyAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The position is the one captured when getView built this listener.
		owner.selectedCard = owner.cards.get(position);
		Log.e("dev.user", "当前套餐：卡号-->" + owner.selectedCard.getCardId());
		Log.e("dev.user", "当前套餐：详情-->" + owner.selectedCard.getDescription());
		Intent intent = new Intent(owner.context, BonusDistributeActivity.class);
		intent.putExtra("cardInfo", owner.selectedCard);
		owner.context.startActivity(intent);
	}

}
