/*
 * Periodic keep-alive that sends an activity request with a fresh sequence value, and does nothing
 * while the engine reports no network.
 */
package com.talletia.aoe.action;

import android.util.Log;

import java.util.TimerTask;

class AOGEngineKeepAliveTask extends TimerTask {
    final AOGEngine engine;

    AOGEngineKeepAliveTask(AOGEngine engine) {
        super();
        this.engine = engine;
    }

    public void run() {
        if (engine.ns.isNetworkAvailable()) {
            String serial = engine.getMSEQSeq();
            Log.i("AOGEngine", "keepAlive---timer task run...");
            engine.actRequest(serial);
        }
    }



}
