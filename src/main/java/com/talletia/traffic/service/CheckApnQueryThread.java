/*
 * Background thread that queries APN info for the stored mobile number, with country code added,
 * and posts the result, null included, to the service's handler as what=0, keeping the network
 * call off the main thread.
 */
package com.talletia.traffic.service;

import android.os.Message;
import android.util.Log;

import com.talletia.traffic.beans.APNInfo;
import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.PhoneNumberUtil;

class CheckApnQueryThread extends Thread {
	final CheckApnService service;
	CheckApnQueryThread(CheckApnService svr) {
		service = svr;
	}

	public void run() {
		Log.i("lihw", "mobileNumber:"+ PhoneNumberUtil.getInstance().addCountryCode(service.mobileNumber));
		APNInfo apnInfo = DataSourceFactory.getDataSource().getApnInfo(PhoneNumberUtil.getInstance().addCountryCode(service.mobileNumber));

		Message message = new Message();
		message.obj = apnInfo;
		message.what = 0;
		service.handler.sendMessage(message);
	}

}
