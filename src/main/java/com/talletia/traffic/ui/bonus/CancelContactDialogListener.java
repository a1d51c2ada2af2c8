/*
 * Cancel button of the contact dialog; it only dismisses contactSelectDialog and leaves
 * selectedFriends as it was.
 */
package com.talletia.traffic.ui.bonus;

import android.view.View;
import android.view.View.OnClickListener;

class CancelContactDialogListener implements OnClickListener {

	final CardBuyAdapter owner;

	CancelContactDialogListener(CardBuyAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.contactSelectDialog.dismiss();
	}
}
