/*
 * Carries out the forced logout queued by ActivityStack.checkForLogout, on the thread whose looper
 * that method started.
 */
package com.talletia.traffic.util;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.talletia.traffic.ui.LoadingDialog;
import com.talletia.traffic.ui.LoginActivity;

import java.util.LinkedList;

class LogoutHandler extends Handler {

	final ActivityStack activityStack;

	LogoutHandler(ActivityStack activitystack) {
		this.activityStack = activitystack;
	}

	public void handleMessage(Message msg) {
		// The last registered activity becomes the host. This relies on the list being non-empty,
		// which checkForLogout checks, and on it being a LinkedList, which its initial value and
		// removeFinishedActivities provide.
		Activity activity = ((LinkedList<Activity>) activityStack.activities).getLast();		
		LoadingDialog.getInstance(activity).dismissLoading();

		SharedPreferences prefs = activity.getSharedPreferences("traffic_bonus_mobile",
				android.content.Context.MODE_PRIVATE);
		// Turns off the AutoLoginCK preference, opens LoginActivity with a toast asking the user
		// to log in again, and then calls logout to clear tokens and finish the other screens.
		prefs.edit().putBoolean("AutoLoginCK", false).commit();
		Log.i("hong.liu", "SysAplication--isOff->true!");
		activity.startActivity(new Intent(activity, LoginActivity.class));
		Toast.makeText(activity, "您的登录时间过长或长时间没有操作，请重新登录！", Toast.LENGTH_SHORT).show();
		activityStack.logout();
		activityStack.logoutHandler = null;
	}
}
