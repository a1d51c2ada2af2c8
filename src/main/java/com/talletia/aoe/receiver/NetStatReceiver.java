/*
 * Checks NetworkChecker on each broadcast to decide connected (300) or unavailable (301), and acts
 * only when that state differs from the last one this instance saw. A change to connected starts
 * the service intent with flags 35. A change to unavailable, while AoeEngine.networkOk is true,
 * starts it with flags 40 and a "network" extra of 0, then clears networkOk and sets
 * UdpSocket.netNotified.
 */
package com.talletia.aoe.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talletia.aoe.log.AoeLog;
import com.talletia.aoe.net.NetworkChecker;
import com.talletia.aoe.net.UdpSocket;
import com.talletia.aoe.AoeEngine;
import com.talletia.aoe.sdk.AOEService;

public class NetStatReceiver extends BroadcastReceiver {
	private int currentState = 0;
	/**
	 * -1 matches neither state, so the first broadcast this instance gets always reaches
	 * handleState.
	 */
	private int lastState = -1;

	private void handleState(Context context, int state) {
		// 300: network available, 301: network unavailable
		switch (state) {
		case 300:
			Intent mIntent = AOEService.getInstance(context).getServiceIntent();
			mIntent.setFlags(35);
			context.startService(mIntent);
			break;
		case 301:
			// When networkOk is already false, as it is after this branch has run, the unavailable
			// notice is skipped.
			if (AoeEngine.networkOk) {
				AoeLog.logInfo("NetStatReceiver", "NETWORK_UNAVAILABLE,NotiAPP");
				Intent mIntent2 = AOEService.getInstance(context)
						.getServiceIntent();
				mIntent2.setFlags(40);
				mIntent2.putExtra("network", 0);
				context.startService(mIntent2);
				AoeEngine.networkOk = false;
				UdpSocket.netNotified = true;
			}
			break;
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		NetworkChecker mNetChecker = new NetworkChecker(context);
		if (mNetChecker.isNetworkConnected()) {
			currentState = 300;
		} else {
			currentState = 301;
		}
		AoeLog.logInfo("NetStatReceiver", "NetWorkState:"+currentState);
		if (lastState != currentState) {
			lastState = currentState;
			AoeLog.logInfo("NetStatReceiver", "start Service,NETWORKFLAG:"+currentState);
			handleState(context, currentState);
		}

	}

}
