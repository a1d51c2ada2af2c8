/*
 * Acts on the number-check code. Code 0 shows loading text and starts CodeFetchThread to request a
 * code, and codes 2 and 3 show long toasts. Other codes only close the loading dialog.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talletia.traffic.R;

class RegistStatusHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		// The dialog is closed first, so case 0 then opens a fresh one with its own text.
		LoadingDialog.getInstance(this.activity).dismissLoading();

		switch (msg.what) {
		case 0:
			LoadingDialog.getInstance(this.activity).initLoadingWithText("获取验证码...");
			CodeFetchThread thread = new CodeFetchThread(this);
			thread.start();
			break;
		case 2:
			Toast.makeText(this.activity, "手机号码格式错误！", Toast.LENGTH_LONG).show();
			break;
		case 3:
			String s = this.activity.getResources().getString(R.string.change_login);
			Toast.makeText(this.activity, s, Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}
	
	RegistStatusHandler(RegistActivity activity) {
		this.activity = activity;
	}
	
	final RegistActivity activity;
}
