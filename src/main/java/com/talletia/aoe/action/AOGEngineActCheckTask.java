/*
 * Sends one activity-check request tagged with a fresh sequence value, then schedules a follow-up
 * task ten seconds later on the shared static heart timer to judge the reply.
 */
package com.talletia.aoe.action;

import java.util.Timer;
import java.util.TimerTask;

class AOGEngineActCheckTask extends TimerTask {
    final AOGEngine engine;

    AOGEngineActCheckTask(AOGEngine engine) {
        super();
        this.engine = engine;
    }

    public void run() {
        try {
            engine.actmseqACT = engine.getMSEQSeq();
            // The old reply is cleared before the request, so the follow-up sees null unless a new
            // reply arrives in the meantime.
            engine.actcheck = null;
            engine.actRequest(engine.actmseqACT);
            TimerTask timertask = new AOGEngineActCheckTimeoutTask(this);
            if (AOGEngine.hearttimer == null) {
                AOGEngine.hearttimer = new Timer();
                AOGEngine.hearttimer.schedule(timertask, 10000L);
            } else {
                AOGEngine.hearttimer.schedule(timertask, 10000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
