/*
 * Confirm action of the cancel dialog: asks SpeedOrderController to cancel the owning
 * OrderButtonListener's package, then dismisses the dialog if getDialog returns one.
 */
package com.talletia.traffic.ui.bonus;

import android.view.View;

import com.talletia.traffic.net.SpeedOrderController;
import com.talletia.traffic.ui.dialog.DialogClickListener;

class UnorderConfirmListener extends DialogClickListener {
	final OrderButtonListener owner;
	UnorderConfirmListener(OrderButtonListener owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {
		SpeedOrderController.unorderPackage(owner.info.getPackageId());
		if (getDialog() != null) {
			getDialog().dismiss();
		}
	}

}
