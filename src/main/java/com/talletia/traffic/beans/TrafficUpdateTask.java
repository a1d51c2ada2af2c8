/*
 * A timer task that, on each run, takes a new global traffic snapshot and computes its delta
 * against the previous one held in TrafficMonitor._global. When that delta reports a change, it
 * raises TrafficMonitor.Changed. It then walks the packages of every running process, replacing
 * each package's stored snapshot in TrafficMonitor._applications and raising the event again for
 * packages whose per-uid delta changed. One ChangedEventArgs instance is reused for every event in
 * a run, so later raises overwrite the fields earlier handlers saw. Runs do nothing when the
 * network check reports None.
 */
package com.talletia.traffic.beans;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;
import java.util.TimerTask;

final class TrafficUpdateTask extends TimerTask {
    final Context context;

    TrafficUpdateTask(Context context) {
        this.context = context;
    }

    /**
     * Synchronized on the task instance, so concurrent calls to the same task run one after
     * another.
     */
    @Override
    public synchronized void run() {

        TrafficSnapshot.Network network = TrafficSnapshot.Network.get(context);
        if (network == TrafficSnapshot.Network.None) return;

        TrafficMonitor.ChangedEventArgs args = new TrafficMonitor.ChangedEventArgs();
        args._network = network;

        //更新系统流量
        TrafficSnapshot last_global = TrafficMonitor._global;
        // The previous global snapshot must be read before this assignment replaces it. Each delta
        // is the current total minus the previous one: tx totals of 5000 then 5600 give a delta tx
        // of 600.
        TrafficMonitor._global = new TrafficSnapshot();
        args._snapshot = TrafficMonitor._global;
        args._snapshot._delta._tx = args._snapshot._total_tx - last_global._total_tx;
        args._snapshot._delta._rx = args._snapshot._total_rx - last_global._total_rx;
        args._snapshot._delta._span = args._snapshot._span - last_global._span;

        // The per-application pass runs only when the global delta changed, so application
        // snapshots are not refreshed on quiet ticks.
        if (args._snapshot.delta().changed()) {
            TrafficMonitor.Changed.raise(TrafficUpdateTask.this, args);

            //更新运行中的app流量

            //获取系统服务
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            //获得正在运行的 app的列表
            List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
            //遍历这些正在运行的app
            for (ActivityManager.RunningAppProcessInfo runningAppProcess : appProcesses) {
                //获取所有的 包
                for (String s : runningAppProcess.pkgList) {
                    // A NameNotFoundException for one package is printed, and the loop continues
                    // with the next package.
                    try {
                        //获取 package 的信息
                        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(s, 0);

                        //设置事件参数的应用包名
                        args._application = s;

                        //获取上次的 流量的状态快照
                        TrafficSnapshot last_application = TrafficMonitor._applications.get(s);
                        //创建一个新的流量状态快照
                        TrafficSnapshot current = new TrafficSnapshot(applicationInfo.uid);
                        //保存新的快照
                        TrafficMonitor._applications.put(s, current);
                        // A package seen for the first time only stores its baseline snapshot. No
                        // event is raised for it until a later run has a previous snapshot to
                        // subtract.
                        if (last_application != null) {
                            args._snapshot = current;
                            current._delta._tx = current._total_tx - last_application._total_tx;
                            current._delta._rx = current._total_rx - last_application._total_rx;
                            current._delta._span = current._span - last_application._span;

                            if (current.delta().changed()) {
                                TrafficMonitor.Changed.raise(TrafficUpdateTask.this, args);
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

}
