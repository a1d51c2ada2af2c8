/*
 * Broadcast receiver whose handler is empty, so every intent it receives is ignored.
 */
package com.talletia.traffic.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TrafficStatsReceiver extends BroadcastReceiver {

	public TrafficStatsReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
