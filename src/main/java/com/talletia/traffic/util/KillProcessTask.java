/*
 * Run on the UI thread's handler one second after a confirm click, it asks the system to kill the
 * background processes of the package named by the listener's processName, which needs the
 * background-kill permission.
 */
package com.talletia.traffic.util;

import android.app.ActivityManager;
import android.content.Context;

class KillProcessTask implements Runnable {
    final ConfirmClickListener3 confirmClick;

    KillProcessTask(ConfirmClickListener3 instance) {
        this.confirmClick = instance;
    }

    public void run() {
        ((ActivityManager) HijackDetector.appContext.getApplicationContext().getSystemService(Context
                .ACTIVITY_SERVICE)).killBackgroundProcesses(confirmClick.processName);
    }
}
