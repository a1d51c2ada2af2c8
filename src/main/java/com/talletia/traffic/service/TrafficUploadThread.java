/*
 * Runs once for each alarm wake-up. It reads persisted state from preferences (retry count,
 * frequency in hours, policy, last upload time) and decides whether this wake-up is due. When due,
 * it fetches the upload policy, uploads unless the policy says not to, and persists the new state.
 * Every path ends in scheduleNext, which cancels and re-arms the one PendingIntent built in the
 * constructor.
 */
package com.talletia.traffic.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.talletia.traffic.beans.UploadPolicy;
import com.talletia.traffic.util.NetworkUtils;
import com.talletia.traffic.util.TrafficConfig;

public class TrafficUploadThread extends Thread {
	private Context context;
	private SharedPreferences prefs;
	private android.app.AlarmManager alarmManager;// 定时器
	private UploadPolicy step = new UploadPolicy();// 用于保存策略获取结果
	private Intent intent;
	private PendingIntent pendingIntent;// 闹钟执行程序
	private int tryCount = 0;

	public TrafficUploadThread(Context mainService, Intent intent,
			AlarmManager alarmManager, SharedPreferences prefs) {
		this.context = mainService;
		this.intent = intent;
		this.alarmManager = alarmManager;
		this.prefs = prefs;
		// A fixed request code of 1 with the same intent lets cancel in scheduleNext match the
		// alarm set on earlier runs.
		pendingIntent = PendingIntent.getService(mainService, 1, intent, 0);
	}

	/**
	 * 获取流量数据策略
	 */
	private long getFlowData() {
		// Returns 0 when the network is down or fetchPolicy reports 0, and run treats 0 as a
		// failed fetch.
		long curUploadTime = 0;
		if (NetworkUtils.isNetworkAvailable(context)) {
			FlowStatUploader uploader = new FlowStatUploader();
			curUploadTime = uploader.fetchPolicy(context, step);
		}
		return curUploadTime;
	}

	private void scheduleNext(long lastUPLOADTIME, long intervalMillis) {
		alarmManager.cancel(pendingIntent);
		// RTC_WAKEUP takes an absolute wall-clock time. For example, last = 1,000,000 with a
		// 12-hour interval fires at 44,200,000.
		alarmManager.set(AlarmManager.RTC_WAKEUP, lastUPLOADTIME
				+ intervalMillis, pendingIntent);

		Log.d("upload", "流量统计下次发生间隔=" + (intervalMillis / 60 / 1000) + "分钟");
	}

	private boolean uploadPolicy() {
		if (NetworkUtils.isNetworkAvailable(context)) {
			FlowStatUploader uploader = new FlowStatUploader();
			return uploader.upload(context, step.Policy);
		} else {
			return false;
		}
	}

	/**
	 * A first attempt waits step.freq hours (the default 12 gives 43,200,000 ms), and retries wait
	 * the configured retry minutes. Debug mode uses the debug minutes in both cases. The long cast
	 * comes before multiplying so the product cannot overflow int.
	 */
	private long computeInterval() {
		long intervalMillis = 0l;
		if (0 == tryCount) {
			if (TrafficConfig.isDebug()) {
				intervalMillis = (long) TrafficConfig.getDebugInterval() * 60 * 1000;
			} else {
				intervalMillis = (long) step.freq * 60 * 60 * 1000;
			}
		} else {
			if (TrafficConfig.isDebug()) {
				intervalMillis = (long) TrafficConfig.getDebugInterval() * 60 * 1000;
			} else {
				intervalMillis = (long) TrafficConfig.getRetryInterval() * 60 * 1000;
			}
		}
		return intervalMillis;
	}

	@Override
	public void run() {
		super.run();
		SharedPreferences.Editor editor = prefs.edit();
		tryCount = prefs.getInt("tryFlowTime", 0);
		step.freq = prefs.getInt("ret1freq", 12);
		step.Policy = prefs.getString("ret1policy", "1");

		String lastUPLOADTIME = prefs.getString("lastUPLOADTIME", "");
		long lastUPLOADTIMEint;
		long curUploadTime = System.currentTimeMillis();
		// Computed from the stored tryCount and used only to judge whether this wake-up is due.
		long intervalMillis = computeInterval();

		if ("".equals(lastUPLOADTIME)) {
			// 第一次设置时间点
			Log.d("upload", "Traffic:第一次设置流量统计时间点");
			editor.putString("lastUPLOADTIME", "" + curUploadTime);
			editor.commit();

			scheduleNext(curUploadTime, intervalMillis);
		} else {
			lastUPLOADTIMEint = Long.parseLong(lastUPLOADTIME);
			// A wake-up more than 2 s early is ignored and re-armed for the original time without
			// touching preferences. For example, with last = 0 and interval = 43,200,000, now =
			// 43,000,000 is ignored, but now = 43,199,000 proceeds.
			if (curUploadTime <= lastUPLOADTIMEint + intervalMillis - 2000) { // 特殊闹铃，忽略
				Log.d("upload", "Traffic:其他闹钟触发流量统计");
				scheduleNext(lastUPLOADTIMEint, intervalMillis);
			} else {
				long flowResult = getFlowData();
				curUploadTime = System.currentTimeMillis();
				if (0 == flowResult) {
					tryCount++;
					// The count wraps after five failures. At 4 it becomes 5, resets to 0, and the
					// next wait is the full frequency interval again.
					if (tryCount >= 5) {
						tryCount = 0;
					}
					intervalMillis = computeInterval();
					// The time is stored even on failure, so the retry is measured from now.
					editor.putString("lastUPLOADTIME", "" + curUploadTime);
					editor.putInt("tryFlowTime", tryCount);
					editor.commit();

					scheduleNext(curUploadTime, intervalMillis);
					Log.d("upload", "Traffic-llUpload2:流量统计获取策略失败，已尝试"
							+ tryCount + "次");
				} else {
					tryCount = 0;
					intervalMillis = computeInterval();
					editor.putInt("tryFlowTime", tryCount);
					// The fetched frequency and policy become the defaults read at the start of
					// the next run.
					editor.putInt("ret1freq", step.freq);
					editor.putString("ret1policy", step.Policy);
					editor.commit();

					if (step.Policy != null) {
						// A policy of "4" after trimming skips the upload. The upload result is
						// only logged and does not change the schedule.
						if (!"4".equals(step.Policy.trim())) {
							boolean rel = uploadPolicy();
							Log.d("upload", "upload result = " + rel);
						}
					}

					editor.putString("lastUPLOADTIME", "" + curUploadTime);
					editor.commit();

					scheduleNext(curUploadTime, intervalMillis);
				}
			}
		}
	}
}
