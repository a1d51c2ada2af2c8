/*
 * After a received-message operation, any message it gets dismisses the host activity's shared
 * loading dialog and then calls resetView on the fragment to return the screen to its normal
 * state.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 我收到的红包消息中，删除完后，更新状态Handler类
 */
class MyRecRestoreHandler extends Handler {

	private BonusMsgMyRecFragment fragment;

	MyRecRestoreHandler(BonusMsgMyRecFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.getInstance(fragment.hostActivity).dismissLoading();
		// 删除完后，更新状态
		fragment.resetView();
		Log.i("ming.chen", "bonus recieve msg-->activity view restore");
	}

}
