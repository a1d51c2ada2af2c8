/*
 * Submits the registration on a worker thread and reports to registerHandler as what 1, with arg1
 * 0 for success and 1 for anything else.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.Md5Util;
import com.talletia.traffic.util.PhoneNumberUtil;

class RegistRequestThread extends Thread {
	
	@Override
	public void run() {
		// The number gets its country code and the password is sent as its MD5 hash; the final 2
		// is passed as given.
		ResponseInfo info = DataSourceFactory.getDataSource()
				.performActionWithCount(PhoneNumberUtil.getInstance().addCountryCode(this.activity.phoneNumber),
						Md5Util.md5(this.activity.password), this.activity.verifyCode, 2);

		Message message = new Message();
		message.what = 1;
		message.obj = info;
		// A null reply also counts as failure.
		if(info != null && info.getRltCode() == 0){
			message.arg1 = 0;
			this.activity.registerHandler.sendMessage(message);
		}else{
			message.arg1 = 1;
			this.activity.registerHandler.sendMessage(message);
		}
	}
	
	RegistRequestThread(RegistActivity activity) {
		this.activity = activity;
	}
	
	final RegistActivity activity;
}
