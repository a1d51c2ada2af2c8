/*
 * Sends the password change on a worker thread. The number gets its country code, both passwords
 * are MD5-hashed, and the reply goes to resultHandler.
 */
package com.talletia.traffic.ui;

import android.os.Message;
import android.util.Log;

import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.Md5Util;
import com.talletia.traffic.util.PhoneNumberUtil;

class ResetPasswordRunnable implements Runnable {

	@Override
	public void run() {
		ResponseInfo result = null;
		try {
			String disnum = PhoneNumberUtil.getInstance().addCountryCode(this.owner.activity.phoneNumber);
			String oldPasswordmd5 = Md5Util.md5(this.owner.activity.oldPassword);
			String newPassword = this.owner.activity.newPassword;
			newPassword = Md5Util.md5(newPassword);
			result = DataSourceFactory.getDataSource().verifyTriple(disnum, oldPasswordmd5, newPassword);
		} catch (Exception e) {
			Log.i("luzx", e.getMessage(), e);
		}

		Message msg = new Message();
		msg.obj = result;
		this.owner.activity.resultHandler.sendMessage(msg);
	}

	ResetPasswordRunnable(ResetPasswordClickListener owner) {
		this.owner = owner;
	}

	final ResetPasswordClickListener owner;
}
