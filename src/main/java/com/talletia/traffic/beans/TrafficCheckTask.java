/*
 * Samples network traffic on each timer tick and raises TrafficMonitor.Changed for global and
 * per-package byte deltas. Each run replaces the shared TrafficMonitor._global snapshot and
 * computes tx, rx and span deltas against the snapshot it replaced. Only when that global delta
 * reports a change does it walk the packages of the running processes. Per-package snapshots live
 * in TrafficMonitor._applications, keyed by package name, so a package seen for the first time
 * only seeds the map and raises nothing. run is synchronized on the task, so two calls on the same
 * instance cannot interleave.
 */
package com.talletia.traffic.beans;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.TimerTask;

final class TrafficCheckTask extends TimerTask {
	TrafficCheckTask(Context context) {
		this.context = context;
	}

	@Override
	public synchronized void run() {
		TrafficSnapshot.Network network = TrafficSnapshot.Network.get(context);
		// With no active network the tick does nothing, so _global keeps the last connected sample
		// and the next delta covers the whole gap.
		if (network != TrafficSnapshot.Network.None) {
			TrafficMonitor.ChangedEventArgs args = new TrafficMonitor.ChangedEventArgs();
			args._network = network;
			// The old snapshot is captured before _global is replaced, because the deltas below
			// subtract it from the fresh totals; for example, tx totals of 5000 then 5600 give a
			// tx delta of 600.
			TrafficSnapshot previous = TrafficMonitor._global;
			TrafficMonitor._global = new TrafficSnapshot();
			args._snapshot = TrafficMonitor._global;
			TrafficMonitor._global._delta._tx = TrafficMonitor._global._total_tx - previous._total_tx;
			TrafficMonitor._global._delta._rx = TrafficMonitor._global._total_rx - previous._total_rx;
			TrafficMonitor._global._delta._span = TrafficMonitor._global._span - previous._span;
			if (TrafficMonitor._global.delta().changed()) {
				// The same args object is reused for every later fire, with _application and
				// _snapshot overwritten each time.
				TrafficMonitor.Changed.raise(TrafficCheckTask.this, args);
				// per-application deltas are only checked when the global traffic changed
				ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
				for (ActivityManager.RunningAppProcessInfo appInfo : am.getRunningAppProcesses()) {
					for (String target : appInfo.pkgList) {
						try {
							ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(target, 0);
							args._application = target;
							// A null last means the package has not been seen before; current is
							// still stored, so the next tick has a baseline to compare against.
							TrafficSnapshot last = (TrafficSnapshot) TrafficMonitor._applications.get(target);
							TrafficSnapshot current = new TrafficSnapshot(applicationInfo.uid);
							TrafficMonitor._applications.put(target, current);
							if (last != null) {
								args._snapshot = current;
								current._delta._tx = current._total_tx - last._total_tx;
								current._delta._rx = current._total_rx - last._total_rx;
								current._delta._span = current._span - last._span;
								if (current.delta().changed())
									TrafficMonitor.Changed.raise(TrafficCheckTask.this, args);
							}
						} catch (PackageManager.NameNotFoundException e) {
							// A package listed by a running process but unknown to the package
							// manager is logged and skipped, and the remaining packages are still
							// checked.
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	final Context context;
}
