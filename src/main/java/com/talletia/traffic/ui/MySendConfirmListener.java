/*
 * Dialog confirm listener that calls the sent-bonus fragment's handleOperation with the fixed code
 * 2, not selectedCount, then dismisses the dialog it was built with.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

/**
 * 确定选择条目按钮的监听器
 * 
 */
class MySendConfirmListener implements View.OnClickListener {

	private BonusMsgMySendFragment fragment;
	private Dialog dialog;

	MySendConfirmListener(BonusMsgMySendFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// 操作选中的message
		fragment.handleOperation(2);
		dialog.dismiss();
	}

}
