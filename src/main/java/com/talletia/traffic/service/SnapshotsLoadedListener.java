/*
 * Runs when the snapshot history has loaded. It ignores the map it receives and broadcasts the
 * TrafficStats action with the SnapshotLoaded category, so the intent carries no data and
 * receivers must fetch the history themselves.
 */
package com.talletia.traffic.service;

import android.content.Intent;
import android.util.Log;

import com.talletia.traffic.beans.TrafficSnapshot;
import com.talletia.traffic.component.delegate.SingleArgCallback;

import java.util.HashMap;
import java.util.List;

class SnapshotsLoadedListener implements
		SingleArgCallback<HashMap<String, List<TrafficSnapshot>>> {
	final TrafficStatsService service;

	SnapshotsLoadedListener(TrafficStatsService svr) {
		service = svr;
	}

	@Override
	public void accept(HashMap<String, List<TrafficSnapshot>> arg) {
		Intent intent = new Intent();
		intent.setAction("com.talletia.stats.service.Action.TrafficStats");
		intent.addCategory("com.talletia.stats.service.Category.SnapshotLoaded");
		service.sendBroadcast(intent);
        Log.d("Debug", "读取完毕，通知界面更新。");
	}
}
