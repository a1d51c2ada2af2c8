/*
 * Switches the received-bonus screen into a batch mode chosen by msg.what: 0 marks items as read
 * and 1 deletes them. It sets the adapter's action type, the back title and the confirm button
 * text, swaps the operation bar for the tip bar, then selects all rows. Nothing happens while the
 * adapter is null.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talletia.traffic.R;

class MessageMyRecHandler extends Handler {
	final MessageMyRecActivity activity;
	
	MessageMyRecHandler(MessageMyRecActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		String backTitle = null;
		String confirmTip = null;
		int actionType = msg.what;
		if (activity.recBonusAdapter != null) {
			activity.recBonusAdapter.setActionType(actionType);
			switch (actionType) {
			case 0:
				activity.operationState = 0;
				backTitle = activity.getStringById(R.string.msg_mark_read);
				// replace swaps every "0" in the resource text for the selection count, which is
				// read before selectAll runs; with 3 selected, each "0" becomes "3".
				confirmTip = activity.getStringById(R.string.msg_confirm_read)
						.replace("0", String.valueOf(activity.recBonusAdapter.getSelectedIds().size()));
				break;
			case 1:
				activity.operationState = 1;
				backTitle = activity.getStringById(R.string.msg_batch_delete);
				confirmTip = activity.getStringById(R.string.msg_confirm_delete)
						.replace("0", String.valueOf(activity.recBonusAdapter.getSelectedIds().size()));
				break;
			}
			activity.operationLayout.setVisibility(View.GONE);
			activity.operationTipLayout.setVisibility(View.VISIBLE);
			activity.operationConfirmButton.setVisibility(View.VISIBLE);
			activity.operationConfirmButton.setText(confirmTip);
			activity.backTitleText.setText(backTitle);
			activity.selectAll();
		}
	}
}
