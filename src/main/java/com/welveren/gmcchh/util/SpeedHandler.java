/*
 * Receives speed messages on its thread and passes them to the activity's display method.
 */
package com.welveren.gmcchh.util;

import android.os.Handler;
import android.os.Message;

class SpeedHandler extends Handler {
	final NetSpeedActivity activity;

	SpeedHandler(NetSpeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only code 1999, the code NetSpeedReceiver sends, updates the screen; other messages are
		// ignored.
		switch (msg.what) {
			case 1999:
				String speed = (String)msg.obj;
				this.activity.showSpeed(speed);
				break;
			default:
				break;
		}
		super.handleMessage(msg);
	}
}
