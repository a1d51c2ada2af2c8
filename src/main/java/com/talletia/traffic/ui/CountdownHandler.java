/*
 * Each message ticks the resend countdown kept in RegistActivity's static fields, and at 0
 * re-enables the button.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;

/** 验证码 - 重发倒计时处理*/
final class CountdownHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		// Decremented before display, so a start of 61 first shows 60.
		RegistActivity.countdown--;
		RegistActivity.obtainCodeView.setText("剩余" + RegistActivity.countdown + "秒");
		if (RegistActivity.countdown == 0) {
			RegistActivity.obtainCodeView.setEnabled(true);
			RegistActivity.obtainCodeView.setText("获取验证码");
		}
	}
}
