/*
 * Dialog confirm listener that calls the system-message fragment's handleOperation with the fixed
 * code 2 and then dismisses its dialog.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

/**
 * 确定选择条目按钮的监听器
 * 
 */
class SysConfirmListener implements View.OnClickListener {

	private BonusMsgSysFragment fragment;
	private Dialog dialog;

	SysConfirmListener(BonusMsgSysFragment fragment, Dialog dialog) {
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
