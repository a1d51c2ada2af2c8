/*
 * Polled by BootReceiver's timer while the SIM needs its PIN. On the first run that sees any other
 * state, it cancels the receiver's timer and starts the main service.
 */
package com.talletia.traffic.aoi;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.TimerTask;

class SimStateCheckTask extends TimerTask {

    private final BootReceiver receiver;
    private final Context context;

    SimStateCheckTask(BootReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }
    
    @Override
    public void run() {
        int simState =  receiver.telephonyManager.getSimState();
        if (simState != TelephonyManager.SIM_STATE_PIN_REQUIRED) {
            receiver.timer.cancel();
            receiver.startMainService(context);
        }
    }

}
