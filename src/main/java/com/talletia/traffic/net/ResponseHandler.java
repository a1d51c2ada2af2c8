/*
 * Runs on the Looper of the thread that created it. Forwards each message's what, which is the
 * mission ID, to the manager's current ShortCallback.
 */
package com.talletia.traffic.net;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ResponseHandler extends Handler {
	final TrafficProductManager owner;

	ResponseHandler(TrafficProductManager owner) {
		super();

		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		// No screen is listening (it cleared its callback when it was destroyed).
		if (owner.callback == null) {
			return;
		}

		// Every case passes msg.what as a short. The default parses the decimal text, which throws
		// NumberFormatException for values outside the short range.
		switch (msg.what) {
		case 1001:
			Log.d("TrafficManagement", "handle msg: MISSION_GET_RECOMMEND_PRODUCTS");

			owner.callback.acceptShort((short) 1001);
			
			break;
		case 1002:
			
			owner.callback.acceptShort((short) msg.what);
			break;
		case 1003:

			owner.callback.acceptShort((short) msg.what);
			
			break;
		case 1004:
			
			owner.callback.acceptShort((short) msg.what);
			break;
		case 1005:
			
			owner.callback.acceptShort((short) msg.what);
			break;
		default:
			owner.callback.acceptShort(Short.valueOf(msg.what + ""));
			break;

		}

		super.handleMessage(msg);
	}

}
