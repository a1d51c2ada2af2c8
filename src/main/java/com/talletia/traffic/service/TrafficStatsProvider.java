package com.talletia.traffic.service;

import com.talletia.traffic.beans.TrafficSnapshot;
import com.talletia.traffic.component.delegate.SingleArgCallback;

import java.util.HashMap;
import java.util.List;

public interface TrafficStatsProvider {
	long getUsedTraffic(String packageName);

	long getTotalTraffic(String packageName);

	TrafficSnapshot createSnapshot(String packageName, long rx, long tx);

	void addSnapshotListener(SingleArgCallback<HashMap<String, List<TrafficSnapshot>>> listener);
}
