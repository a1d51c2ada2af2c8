/*
 * Takes the contact list carried by message 17 under the bundle key handle_completed and stores it
 * on the application object. It then stops TrafficEventService, ending that service's one-shot
 * contact load. Other message codes are ignored.
 */
package com.talletia.traffic.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.talletia.traffic.crash.CrashApplication;

import java.util.ArrayList;

class ContactsHandler extends Handler {
	final TrafficEventService service;

	ContactsHandler(TrafficEventService svr) {
		service = svr;
	}
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		ArrayList list;
		// 设置到全局变量中
		switch (msg.what) {
		case 17:
			list = (ArrayList) msg.getData().get(
					"handle_completed");
			((CrashApplication) service.getApplication())
					.setContactBeanList(list);
			service.stopService(new Intent(service, TrafficEventService.class));
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
