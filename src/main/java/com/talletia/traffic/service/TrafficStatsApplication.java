/*
 * Starts TrafficStatsService when the application process is created, before any activity is
 * launched.
 */
package com.talletia.traffic.service;

import android.app.Application;
import android.content.Intent;

public class TrafficStatsApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Intent intent = new Intent(this, TrafficStatsService.class);
		startService(intent);
	}
}
