package com.talletia.aoe.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.talletia.aoe.tool.AoeLog;

import java.util.Timer;
import java.util.TimerTask;

public class Boot extends BroadcastReceiver {
	public static final String TAG = "BootReceiverAction";
	Timer timerStartService;
	
	TelephonyManager	telephonyManager;

	final void startMainService(Context context) {
		Intent mainIntent = new Intent("com.talletia.aoe.AoeService");
		mainIntent.setPackage(context.getPackageName());
		context.startService(mainIntent);
		AoeLog.info(TAG, "BootReceiverAction startMainService");
	}

	@Override
	public void onReceive(final Context context, Intent intent) {
		try {
			telephonyManager=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			int state=telephonyManager.getSimState();
			timerStartService = new Timer();
			if (state == TelephonyManager.SIM_STATE_PIN_REQUIRED) {
				// Poll every second until the SIM is unlocked, then start the service
				timerStartService.schedule(new TimerTask() {
					@Override
					public void run() {
						if (telephonyManager.getSimState() != TelephonyManager.SIM_STATE_PIN_REQUIRED) {
							timerStartService.cancel();
							startMainService(context);
						}
					}
				}, 1000, 1000);
			}else {
				timerStartService.cancel();
				startMainService(context);
			}
		} catch (Exception e) {
			AoeLog.info(TAG, "BootReceiverAction:"+e.getMessage());
		}
	}
}
