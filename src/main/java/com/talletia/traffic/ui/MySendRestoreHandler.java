/*
 * After a sent-message operation, any message it gets dismisses the host activity's loading dialog
 * and then has the fragment reload its data through restoreData.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 我发出的红包消息中，删除完后，更新状态Handler类
 * 
 */
class MySendRestoreHandler extends Handler {

	private BonusMsgMySendFragment fragment;

	MySendRestoreHandler(BonusMsgMySendFragment fragment) {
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
