/*
 * Cancel listener for a dialog: a click only dismisses that dialog and changes nothing on the
 * system-message fragment.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

/**
 * 取消按钮监听器
 * 
 */
class SysDismissListener implements View.OnClickListener {

	private BonusMsgSysFragment fragment;
	private Dialog dialog;

	SysDismissListener(BonusMsgSysFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
