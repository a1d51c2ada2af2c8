/*
 * Long-running statistics service. onCreate loads the config, requests the stored history through
 * the binder with SnapshotsLoadedListener, registers a change listener and starts TrafficMonitor;
 * onDestroy stops the monitor. Each start command launches a TrafficUploadThread with the intent,
 * the AlarmManager and the for_upload prefs. START_REDELIVER_INTENT has the last intent delivered
 * again if the process is killed.
 */
package com.talletia.traffic.service;

import android.app.AlarmManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.talletia.traffic.beans.TrafficMonitor;
import com.talletia.traffic.beans.TrafficSnapshot;
import com.talletia.traffic.util.TrafficConfig;

import java.util.HashMap;
import java.util.List;

public class TrafficStatsService extends Service {

	/**
	 * Built in a field initializer, so the database helper receives the service object before
	 * onCreate runs.
	 */
	final com.talletia.traffic.component.database.SnapshotRecord record = new com.talletia.traffic.component.database.SnapshotRecord(
			new com.talletia.traffic.component.database.SnapshotDbHelper(this));

	static HashMap<String, List<TrafficSnapshot>> history;

	private final TrafficStatsBinder binder = new TrafficStatsBinder(this);

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		TrafficConfig.loadConfig(this);
        Log.d("Debug", "启动流量统计服务。");
		binder.requestHistory(new SnapshotsLoadedListener(this));
        TrafficMonitor.Changed.addListener(new SnapshotChangeListener(this));
		TrafficMonitor.start(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		TrafficMonitor.stop();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
        //终端上报接口启动
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        SharedPreferences preferencesTmp = getSharedPreferences("for_upload",Context.MODE_PRIVATE);
        TrafficUploadThread trafficUploadThread = new TrafficUploadThread(this,intent,am,preferencesTmp);
        trafficUploadThread.start();
		return Service.START_REDELIVER_INTENT;
	}
}
