/*
 * Confirm button of the contact dialog. With at least one friend in the static selectedFriends
 * list and a selected card, it shows the loading dialog and starts ShareToFriendsThread; otherwise
 * it only posts a toast.
 */
package com.talletia.traffic.ui.bonus;

import android.view.View;
import android.view.View.OnClickListener;

import com.talletia.traffic.ui.LoadingDialog;
import com.talletia.traffic.ui.MyGoodsActivity;

class ShareConfirmClickListener implements OnClickListener {

	final CardBuyAdapter owner;

	ShareConfirmClickListener(CardBuyAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (CardBuyAdapter.selectedFriends != null && CardBuyAdapter.selectedFriends.size() != 0
				&& owner.selectedCard != null) {
			LoadingDialog.getInstance((MyGoodsActivity) owner.context).initLoading();
			ShareToFriendsThread shareFriend = new ShareToFriendsThread(this);
			shareFriend.start();
		} else {
			owner.toaster.postMessage(0, "请先选中联系人", null);
		}
	}

}
