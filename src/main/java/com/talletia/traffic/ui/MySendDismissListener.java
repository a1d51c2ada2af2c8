/*
 * Cancel listener for a dialog: a click only dismisses that dialog and leaves the sent-bonus
 * fragment's state as it was.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

/**
 * 取消按钮监听器
 * 
 */
class MySendDismissListener implements View.OnClickListener {

	private BonusMsgMySendFragment fragment;
	private Dialog dialog;

	MySendDismissListener(BonusMsgMySendFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
