/*
 * Runs when the traffic service answers a history request and resets the monitor's shared snapshot
 * window. It sets the start from the service's minimum span and the end from its maximum span,
 * passing SpeedDisplay.getLastSpeed() to both calls; the snapshots argument itself is not read.
 */
package com.talletia.traffic.speed;

import com.talletia.traffic.beans.TrafficSnapshot;
import com.talletia.traffic.component.delegate.SingleArgCallback;

import java.util.HashMap;
import java.util.List;

/**
 * 获取最新快照的回调
 */
class SnapshotCallback implements SingleArgCallback<HashMap<String, List<TrafficSnapshot>>>
{
	final TrafficServiceConnection connection;

	SnapshotCallback(TrafficServiceConnection connection)
	{
		this.connection = connection;
	}

	@Override
	public void accept(HashMap<String, List<TrafficSnapshot>> snapshots)
	{
		// Both bounds go into static fields of TrafficSpeedMonitor, which onStatsEvent and
		// refreshSnapshot later read and overwrite.
		TrafficSpeedMonitor.snapshotStart = TrafficSpeedMonitor.service
				.getMinSpan(SpeedDisplay.getLastSpeed());
		TrafficSpeedMonitor.snapshotEnd = TrafficSpeedMonitor.service
				.getMaxSpan(SpeedDisplay.getLastSpeed());
	}
}
