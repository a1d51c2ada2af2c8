/*
 * Polls the engine for a cipher key on the timer it is given, counting attempts in the engine's
 * countCipherCode. It cancels that timer once a key comes back or the third attempt is reached.
 */
package com.talletia.aoe.action;

import com.talletia.aoe.tool.AoeLog;

import java.util.Timer;
import java.util.TimerTask;

class AOGEngineCipherCodeTask extends TimerTask {
    final AOGEngine engine;

    AOGEngineCipherCodeTask(AOGEngine engine, Timer timer) {
        super();
        this.engine = engine;
        this.timer = timer;
    }

    public void run() {
        engine.countCipherCode++;
        // Cancelling here does not skip the request below, so the third run still asks for a key
        // once. The count returns to 0 only when a key is obtained.
        if (3 == engine.countCipherCode) {
            AoeLog.info("AOGEngine", (new StringBuilder("getNewCipherCode,Cancel getNewCipherCode with countCipherCode:")).append(engine.countCipherCode).toString());
            timer.cancel();
        }
        String key = engine.getCipherCode();
        if (key != null) {
            AoeLog.info("AOGEngine", (new StringBuilder("getNewCipherCode,Got key is:")).append(key).toString());
            timer.cancel();
            engine.countCipherCode = 0;
        }
    }

    final Timer timer;
}
