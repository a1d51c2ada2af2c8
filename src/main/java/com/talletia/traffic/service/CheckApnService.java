/*
 * Unbound service that runs one APN check per start command while a mobile network is available.
 * onCreate loads prefs and the mobile number. onStartCommand reloads the switches, interval and
 * PGW ranges, then starts a CheckApnQueryThread. The handler and both thread classes read and
 * write this instance's package-private fields, and the handler calls reportApn back.
 */
package com.talletia.traffic.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.talletia.traffic.util.NetworkUtils;

public class CheckApnService extends Service {
	SharedPreferences prefs;
	/**
	 * Holds milliseconds once onStartCommand has run; the prefs value is in minutes.
	 */
	long apnIntervalMs;
	int isItopCheck;
	int isBossCheck;
	String pgwSection;//运维配置的pgw起始和结束ip
	String localIp;//手机ip
	String mobileNumber;//手机号码
	/**
	 * Created with the service, so it uses the looper of the thread that constructs the service,
	 * and messages from both worker threads are handled there.
	 */
	Handler handler = new CheckApnHandler(this);

	private void checkApn() {
		CheckApnQueryThread queryThread = new CheckApnQueryThread(this);
		queryThread.start();
	}

	final void reportApn(int type) {
		ApnReportThread reportThread = new ApnReportThread(this, type);
		reportThread.start();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		Log.i("lihw", "CheckApnService onCreate");
		prefs = getSharedPreferences("traffic_bonus_mobile", Context.MODE_PRIVATE);
		mobileNumber = prefs.getString("MobileNumber",
				"");
	}





	@Override
	public void onDestroy() {
		Log.i("lihw", "CheckApnService onDestroy");
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		isItopCheck = prefs.getInt("isItopCheck", 0);//是否开启
		isBossCheck = prefs.getInt("isBossCheck", 0);//是否开启
		apnIntervalMs = prefs.getInt("reportInterval", 0);//配置项单位分钟
		//未配置时默认480分钟
		if(apnIntervalMs==0){
			apnIntervalMs = 480;
		}
		apnIntervalMs = apnIntervalMs * 60 * 1000;
		pgwSection = prefs.getString("pgwSection", "");
		Log.i("lihw", "CheckApnService onStart"+apnIntervalMs);
		if (NetworkUtils.isMobileNetworkAvailable(this)) {
			checkApn();
		}

		// With START_NOT_STICKY the service is not recreated after its process is killed until
		// something starts it again.
		return Service.START_NOT_STICKY;
	}


}
