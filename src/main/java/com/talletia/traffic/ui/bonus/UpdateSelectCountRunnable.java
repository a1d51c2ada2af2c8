/*
 * Sets the adapter's hint text with each 0 in the tip replaced by the selected count;
 * updateSelectCount posts it to the hint view.
 */
package com.talletia.traffic.ui.bonus;

class UpdateSelectCountRunnable implements Runnable {
	final CheckCommentMsgAdapter adapter;
	final String confirmActionTip;
	final int number;

	UpdateSelectCountRunnable(CheckCommentMsgAdapter adapter,
			String confirmActionTip, int number) {
		this.adapter = adapter;
		this.confirmActionTip = confirmActionTip;
		this.number = number;
	}

	public void run() {
		adapter.hintView.setText(confirmActionTip.replace("0",
				String.valueOf(number)));
	}
}
