/*
 * On any message, persists the service's login state to prefs: an access token set from the mobile
 * number, the save-password and auto-login flags, the number, the DES-encrypted password and the
 * login time. Each value is committed separately, and an encryption failure skips only the
 * password.
 */
package com.talletia.traffic.service;

import android.os.Handler;
import android.os.Message;

import com.talletia.traffic.util.AppSession;
import com.talletia.traffic.utils.mobile.DESUtil;

class LoginSaveHandler extends Handler {
	final TrafficEventService service;
	LoginSaveHandler(TrafficEventService svr) {
		service = svr;
	}
	public void handleMessage(Message msg) {
		AppSession.getInstance().setAccessToken(service.mobileNumber);
		service.prefs.edit().putBoolean("SavePasswordCK", true).commit();
		service.prefs.edit().putBoolean("AutoLoginCK", true).commit();
		// 保存其他信息，用户名，密码等
		service.prefs.edit().putString("MobileNumber", service.mobileNumber).commit();
		try {
			service.prefs.edit().putString("AutoPassword", DESUtil.getInstance(service).encrypt(service.password)).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		service.prefs.edit().putLong("loginTime", System.currentTimeMillis()).commit();
	}
}
