/*
 * Contract for a traffic statistics source: per-package span bounds, a snapshot of one package
 * over a start–end range, and an asynchronous history request whose listener receives snapshot
 * lists keyed by string.
 */
package com.talletia.traffic.service;

import com.talletia.traffic.beans.TrafficSnapshot;
import com.talletia.traffic.component.delegate.SingleArgCallback;

import java.util.HashMap;
import java.util.List;

public interface TrafficStatsProvider {
	long getMinSpan(String packageName);

	long getMaxSpan(String packageName);

	TrafficSnapshot collectSnapshot(String packageName, long start, long end);

	void requestHistory(SingleArgCallback<HashMap<String, List<TrafficSnapshot>>> listener);
}
