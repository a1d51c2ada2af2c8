/*
 * Confirm action of the order dialog: asks SpeedOrderController to order the package held by the
 * owning OrderButtonListener, then closes the dialog if getDialog returns one.
 */
package com.talletia.traffic.ui.bonus;

import android.view.View;

import com.talletia.traffic.net.SpeedOrderController;
import com.talletia.traffic.ui.dialog.DialogClickListener;

class OrderConfirmListener extends DialogClickListener {
	final OrderButtonListener owner;
	OrderConfirmListener(OrderButtonListener owner) { 
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {
		SpeedOrderController.orderPackage(owner.info.getPackageId());
		if (getDialog() != null) {
			getDialog().dismiss();
		}
	}

}
