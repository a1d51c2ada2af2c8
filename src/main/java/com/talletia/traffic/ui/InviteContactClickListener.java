/*
 * Confirm-button handler for the contact select dialog. It checks login state, then a non-empty
 * selection, then duplicate numbers, and toasts the first check that fails. Only when all pass
 * does it close the dialog and start distribution.
 */
package com.talletia.traffic.ui;

import android.view.View;
import android.widget.Toast;

class InviteContactClickListener implements View.OnClickListener {

	/**
	 * Used to reach the activity, whose adapter holds the selected contacts.
	 */
	final SenderBonusDetailsClickListener owner;


	InviteContactClickListener(SenderBonusDetailsClickListener listener) {
		owner = listener;
	}

	@Override
	public void onClick(View v) {
		if (owner.activity.bonusStatus == null){
			Toast.makeText(owner.activity, "登录号码无效，请重新登录！", Toast.LENGTH_SHORT).show();
		}else if (owner.activity.adapter.selectedContacts == null
				|| owner.activity.adapter.selectedContacts.size() == 0) {
			Toast.makeText(owner.activity, "请先选择要发送的联系人", Toast.LENGTH_SHORT).show();
		} else if (owner.activity.adapter.hasDuplicateNumber()) {
			// This check uses the application context and a long toast, unlike the two checks
			// above.
			Toast.makeText(owner.activity.getApplicationContext(),
					"亲，收件人中不能有重复号码的哦！",
					Toast.LENGTH_LONG).show();
		} else {
			owner.activity.adapter.dialog.dismiss();
			owner.activity.startDistribute();
		}
	}
}
