/*
 * A thread whose only work is posting an empty message with what 1 to the updater's handler.
 */
package com.talletia.traffic.util;

import android.os.Message;

// 发送更新状态消息的线程
class UpgradeStatusThread extends Thread {
	final ApkUpdater upgrader;

	UpgradeStatusThread(ApkUpdater upgrader) {
		this.upgrader = upgrader;
	}

	public void run() {
		Message message = this.upgrader.handler.obtainMessage();
		message.what = 1;
		this.upgrader.handler.sendMessage(message);
	}
}
