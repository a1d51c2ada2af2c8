/*
 * When the bind succeeds, stores the binder as the shared TrafficSpeedMonitor.service and at once
 * requests history, whose callback seeds the snapshot window. Disconnection does nothing, so the
 * old reference stays in place.
 */
package com.talletia.traffic.speed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talletia.traffic.service.TrafficStatsProvider;

/**
 * 连接流量服务
 */
final class TrafficServiceConnection implements ServiceConnection
{
	@Override
	public void onServiceConnected(ComponentName name, IBinder binder)
	{
		// The cast throws ClassCastException if the binder does not implement
		// TrafficStatsProvider.
		TrafficSpeedMonitor.service = ((TrafficStatsProvider) binder);
		TrafficSpeedMonitor.service.requestHistory(new SnapshotCallback(this));
	}

	@Override
	public void onServiceDisconnected(ComponentName name)
	{
	}
}
