/*
 * Handles each traffic-change event by copying its application, tx/rx deltas, span and network
 * into the service's shared record and saving or merging it. If the in-memory history is loaded,
 * it also folds the record into that application's day snapshot. It then broadcasts the change to
 * listening screens.
 */
package com.talletia.traffic.service;

import android.content.Intent;
import android.util.Log;

import com.talletia.traffic.beans.TrafficMonitor;
import com.talletia.traffic.beans.TrafficMonitor.ChangedEventArgs;
import com.talletia.traffic.beans.TrafficSnapshot;
import com.talletia.traffic.component.database.SnapshotRecord;
import com.talletia.traffic.component.delegate.EventHandler;

class SnapshotChangeListener implements EventHandler<ChangedEventArgs>
{
	final TrafficStatsService service;
	
	SnapshotChangeListener(TrafficStatsService service)
	{
		this.service = service;
	}
	
	@Override
    public void handle(Object sender, ChangedEventArgs args)
    {
	    service.record.application = args.application();
	    service.record.deltaTx = args.snapshot().delta().tx();
	    service.record.deltaRx = args.snapshot().delta().rx();
	    service.record.span = args.snapshot().span();
	    service.record.network = args.network().value();
	    service.record.saveOrMerge();
	    
	    // The history stays null until HistoryLoadTask has run. Until then the change is only
	    // persisted through the record.
	    if(TrafficStatsService.history != null) {
	    	TrafficSnapshot daySnapshot = SnapshotRecord
	    			.findOrCreateDaySnapshot(TrafficStatsService.history, service.record.application, service.record.span);
	        SnapshotRecord.applyRecord(daySnapshot, service.record, TrafficMonitor.getInterval());
	    }
	    
	    /**
	     * 发送广播
	     */
	    Intent intent = new Intent();
	    intent.setAction("com.talletia.stats.service.Action.TrafficStats");
	    intent.addCategory("com.talletia.stats.service.Category.SnapshotChanged");
	    
	    intent.putExtra("application", service.record.application);
	    intent.putExtra("delta_tx", service.record.deltaTx);
	    intent.putExtra("delta_rx", service.record.deltaRx);
	    // delta_span carries the monitor interval, not the record's span.
	    intent.putExtra("delta_span", TrafficMonitor.getInterval());
	    
	    service.sendBroadcast(intent);
	    // An empty application name marks the global total, logged as "全局".
	    Log.d("Debug", "流量改变，通知界面更新。（" + (service.record.application.length() > 0 ? service.record.application : "全局") + "）");
    }	
}
