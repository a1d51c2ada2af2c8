/*
 * Loads the whole traffic history from the database on whichever thread runs it, stores it in the
 * static TrafficStatsService.history map and, if a callback was given, hands that map to it on the
 * same thread.
 */
package com.talletia.traffic.service;

import android.util.Log;

import com.talletia.traffic.beans.TrafficSnapshot;
import com.talletia.traffic.component.delegate.SingleArgCallback;

import java.util.HashMap;
import java.util.List;

class HistoryLoadTask implements Runnable
{
	final TrafficStatsBinder binder;
	final SingleArgCallback callback;
	
	HistoryLoadTask(TrafficStatsBinder binder, SingleArgCallback<HashMap<String, List<TrafficSnapshot>>> callback)
	{
		this.binder = binder;
		this.callback = callback;
	}

	@Override
	public void run()
	{
		Log.d("Debug", "读数据库，获取历史流量数据...");
		TrafficStatsService.history = binder.service.record.loadAll();
		if(callback != null) {
			callback.accept(TrafficStatsService.history);
		}
	}
}
