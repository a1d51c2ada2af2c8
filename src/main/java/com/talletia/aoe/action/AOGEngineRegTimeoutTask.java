/*
 * Fires when registration has not finished in time. While the state flag is not 0 and the counter
 * is at most 3, it restarts relinking and stops the first-registration check. Otherwise it resets
 * the counter to 1. If the flag is still not 0, it sends message 101 carrying RspCode 410 to the
 * messenger registered under the trimmed first appid.
 */
package com.talletia.aoe.action;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.talletia.aoe.AoeOnlineService;
import com.talletia.aoe.tool.AoeLog;

import java.util.TimerTask;

class AOGEngineRegTimeoutTask extends TimerTask {
    final AOGEngine engine;

    AOGEngineRegTimeoutTask(AOGEngine engine) {
        super();
        this.engine = engine;
    }

    public void run() {
        AoeLog.info("AOGEngine", (new StringBuilder("reg timeout:")).append(AOGEngine.GLOBAL_STATE_FLAG).toString());
        if (AOGEngine.GLOBAL_STATE_FLAG != 0 && engine.counter <= 3) {
            engine.stopReLinkSocket();
            engine.startReLinkSocket();
            engine.stopFirstRegCheck();
        } else {
            engine.counter = 1;
            if (AOGEngine.GLOBAL_STATE_FLAG != 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("RspCode", 410);
                Message msg = Message.obtain();
                msg.what = 101;
                msg.setData(bundle);
                // Nothing is sent when no appid is stored or no observer is registered for it. A
                // messenger that is found is also kept in the static AOGEngine.messenger.
                if (AOGEngine.firstAllRegAppid != null) {
                    Messenger messenger = AoeOnlineService.observersAog.get(AOGEngine.TrimStr(AOGEngine.firstAllRegAppid));
                    if (messenger != null) {
                        AOGEngine.messenger = messenger;
                        try {
                            AOGEngine.messenger.send(msg);
                        } catch (RemoteException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                
            }
        }
    }

}
