/*
 * Binder that answers queries from the static history map, which is keyed by application name. It
 * returns neutral values while the history is unloaded and loads the history on demand.
 */
package com.talletia.traffic.service;

import android.os.Binder;
import android.util.Log;

import com.talletia.traffic.beans.TrafficSnapshot;
import com.talletia.traffic.component.database.SnapshotRecord;
import com.talletia.traffic.component.delegate.SingleArgCallback;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class TrafficStatsBinder extends Binder implements TrafficStatsProvider
{
	final TrafficStatsService service;
	
	public TrafficStatsBinder(TrafficStatsService service)
	{
		this.service = service;
	}
	
	@Override
	public long getMinSpan(String application)
	{
		// Returns 0 when the history or the application is missing. Otherwise the minimum starts
		// at the current time, so spans 100 and 200 give 100, and an empty list gives now.
		long span = 0;
		
		if (TrafficStatsService.history != null) {
			List<TrafficSnapshot> snapshots = TrafficStatsService.history.get(application);
			
			if (snapshots != null) {
				span = Calendar.getInstance().getTimeInMillis();

				for (TrafficSnapshot cursor : snapshots) {
					long s = cursor.span();
					span = Math.min(span, s);
				}
			}
		}
		
		return span;
	}

	@Override
	public TrafficSnapshot collectSnapshot(String application, long start, long end)
	{
		TrafficSnapshot snapshot;
		
		Log.d("trafficManagement", "Provider.collect");
		
		if(TrafficStatsService.history == null) {
			snapshot = null;
		}
		else{
			snapshot = SnapshotRecord.mergeSpanRange(TrafficStatsService.history, application, start, end);
		}
		
		return snapshot;
	}
	
	@Override
	public void requestHistory(SingleArgCallback<HashMap<String, List<TrafficSnapshot>>> callback)
	{
		// A null callback still starts a load that refreshes the history. With a callback, the
		// result arrives on the new thread, whereas a loaded history is delivered synchronously on
		// the caller's thread.
		if(TrafficStatsService.history == null || callback == null) {
			Thread thread = new Thread(new HistoryLoadTask(this, callback));
			thread.start();
		}
		else{
			callback.accept(TrafficStatsService.history);
		}
	}
	
	@Override
	public long getMaxSpan(String application)
	{
		// Mirrors getMinSpan: it returns now when the history or the application is missing, 0 for
		// an empty list, and otherwise the largest span.
		long span = Calendar.getInstance().getTimeInMillis();
		
		if (TrafficStatsService.history != null) {
			List<TrafficSnapshot> snapshots = TrafficStatsService.history.get(application);
			
			if (snapshots != null) {
				span = 0;

				for (TrafficSnapshot cursor : snapshots) {
					long s = cursor.span();
					span = Math.max(span, s);
				}
			}
		}
		
		return span;
	}
}
