/*
 * Tracks a time window over traffic snapshots and turns the service's receive speed for that
 * window into display text. bindTrafficService must run first: its connection stores the provider
 * and seeds snapshotStart and snapshotEnd. onStatsEvent then reacts to event strings, moves the
 * window end to now on a change and re-queries through refreshSnapshot, which hands the speed to
 * formatSpeed and on to SpeedDisplay. All state is static and shared by these classes.
 */
package com.talletia.traffic.speed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.talletia.traffic.beans.TrafficSnapshot;
import com.talletia.traffic.service.TrafficStatsProvider;
import com.talletia.traffic.service.TrafficStatsService;

import java.util.Calendar;

/**
 * 流量速度监控
 */
public class TrafficSpeedMonitor
{
	/**
	 * 流量服务接口
	 */
	static TrafficStatsProvider service;

	/**
	 * 流量快照开始时间
	 */
	static long snapshotStart = 0;

	/**
	 * 流量快照结束时间
	 */
	static long snapshotEnd = 0;

	/**
	 * 绑定事件
	 */
	private static ServiceConnection serviceConnection = new TrafficServiceConnection();

	/**
	 * 接收远程事件
	 * 
	 * @param event
	 *            远程事件
	 * @return 最新值
	 */
	public static String onStatsEvent(String event)
	{
		// A null event throws NullPointerException here.
		if (event.equals("com.talletia.stats.service.Category.SnapshotChanged"))
		{
			Calendar calendarNow = Calendar.getInstance();
			Calendar calendarLast = Calendar.getInstance();

			calendarLast.setTimeInMillis(snapshotEnd);
			// Each change event moves the window end to the current time, so the next query covers
			// snapshotStart to now.
			snapshotEnd = calendarNow.getTimeInMillis();

			// 更新快照
			if (snapshotStart < snapshotEnd)
			{
				refreshSnapshot(service, SpeedDisplay.getLastSpeed(), snapshotStart, snapshotEnd);
			}
		}
		else if (event.equals("com.talletia.stats.service.Category.SnapshotRemoved")
				|| event.equals("com.talletia.stats.service.Category.SnapshotCleared"))
		{
			// On removal or clear the query reruns over the unchanged window.
			refreshSnapshot(service, SpeedDisplay.getLastSpeed(), snapshotStart, snapshotEnd);
		}

		// Returns the stored text even when no refresh ran, such as for an unknown event or before
		// the service connects.
		return SpeedDisplay.getSpeedText();
	}

	/**
	 * 绑定流量服务
	 * 
	 * @param context
	 *            上下文对象
	 */
	public static void bindTrafficService(Context context)
	{
		// Replacing a null lastSpeed with an empty string gives the later service calls a non-null
		// first argument.
		if (SpeedDisplay.getLastSpeed() == null)
		{
			SpeedDisplay.setLastSpeed("");
		}

		context.bindService(new Intent(context, TrafficStatsService.class), serviceConnection,
				Context.BIND_AUTO_CREATE);
	}

	/**
	 * 从流量数据库中，获取最新的快照数据
	 * 
	 * @param service
	 *            流量统计服务
	 * @param uid
	 *            未使用
	 * @param start
	 *            计算开始时间
	 * @param end
	 *            结束时间
	 */
	private static void refreshSnapshot(TrafficStatsProvider service, String uid, long start, long end)
	{
		// Returns early while no service is connected or the window is inverted; equal start and
		// end still query.
		if (service == null || start > end)
		{
			return;
		}

		snapshotStart = start;
		snapshotEnd = end;

		TrafficSnapshot tempTraffic = service.collectSnapshot(SpeedDisplay.getLastSpeed(), snapshotStart, snapshotEnd);

		if (tempTraffic != null)
		{
			// Only the receive speed of the delta is formatted.
			formatSpeed(tempTraffic.delta().speed_rx());
		}
		else
		{
			// With no result and no start yet, the start becomes midnight of the end's day, e.g.
			// an end at 14:30 gives 00:00:00 that day; the six-argument Calendar.set leaves the
			// milliseconds taken from the end time.
			if (snapshotStart <= 0)
			{
				Calendar calendarStart = Calendar.getInstance();
				calendarStart.setTimeInMillis(snapshotEnd);
				calendarStart.set(calendarStart.get(Calendar.YEAR), calendarStart.get(Calendar.MONTH),
						calendarStart.get(Calendar.DAY_OF_MONTH), 0, 0, 0);

				snapshotStart = calendarStart.getTimeInMillis();
			}
		}
	}

	/**
	 * 格式化速度值
	 * 
	 * @param speed
	 *            以K为单位的原始值
	 */
	private static void formatSpeed(String speed)
	{
		if (speed == null)
		{
			SpeedDisplay.setSpeedText("0.00K/S");
		}
		else
		{
			// Non-numeric text throws NumberFormatException.
			double speed_value = Double.parseDouble(speed);

			// Below 1000 the raw string is shown in K, e.g. "512.5" becomes "512.5K/S".
			if (speed_value < 1000)
			{
				SpeedDisplay.setSpeedText(speed + "K/S");
			}
			else if (speed_value % 1024 == 0)
			{
				// Exact multiples of 1024 get a "0" appended, e.g. 2048 gives "2.0" and then
				// "2.00M/S".
				SpeedDisplay.setSpeedText(String.valueOf(speed_value / 1024) + "0" + "M" + "/S");
			}
			else
			{
				String megaText = String.valueOf(speed_value / 1024);
				// Other values keep the first four characters, e.g. 1500 gives 1.46484375 and
				// "1.46M/S", and 1000 gives "0.97M/S".
				SpeedDisplay.setSpeedText(megaText.substring(0, Math.min(4, megaText.length())) + "M" + "/S");
			}
		}
	}
}
