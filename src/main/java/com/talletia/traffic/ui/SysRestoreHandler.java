/*
 * When a system-message operation ends, any message dismisses the host activity's loading dialog
 * and then calls the fragment's restoreData.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class SysRestoreHandler extends Handler {

	private BonusMsgSysFragment fragment;

	SysRestoreHandler(BonusMsgSysFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.getInstance(fragment.hostActivity).dismissLoading();
		// 删除完成，刷新列表
		fragment.restoreData();
		Log.i("ming.chen", "closeProgressbar...");
	}

}
