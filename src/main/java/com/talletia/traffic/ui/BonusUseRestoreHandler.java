/*
 * Restores the bonus-use screen whatever the message code: it dismisses the loading dialog, clears
 * any selection in the used-up list's adapter, and switches to tab 2.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class BonusUseRestoreHandler extends Handler {
	final BonusUseActivity activity;

	BonusUseRestoreHandler(BonusUseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.getInstance(activity).dismissLoading();
		// getSelectedIds is checked for null first, but usedUpListState and its adapter must
		// already exist.
		if (activity.usedUpListState.adapter.getSelectedIds() != null && activity.usedUpListState.adapter.getSelectedIds().size() > 0) {
			activity.usedUpListState.adapter.clearSelection();
		}
		activity.switchTab(2);

		Log.i("alex.smith", "bonusUsedUpList --> activity view restore");
	}
}
