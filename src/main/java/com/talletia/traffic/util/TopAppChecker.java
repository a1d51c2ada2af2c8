/*
 * Worker thread started by checkRecentLaunch. After one second it reads the foreground package
 * and, if that package is neither this app nor in the list from getSystemApps, sends it in a
 * Message to the detector's handler so the overlay is shown on that handler's thread.
 */
package com.talletia.traffic.util;

import android.os.Message;
import android.util.Log;

import java.util.ArrayList;

class TopAppChecker extends Thread {
    private final HijackDetector detector;

    TopAppChecker(HijackDetector instance) {
        this.detector = instance;
    }

    public void run() {
        try {
            // The pause lets another app reach the foreground after this app's launch; an
            // interrupt skips the whole check.
            Thread.sleep(1000);
            Log.e("sam.lee", "isAtt:postDelayed");

            String topActivityAndPro = detector.getTopActivity();
            String[] split = topActivityAndPro.split("&");
            String topai = "";
            // With an empty package name the split yields fewer than two parts ("Main&" gives only
            // ["Main"]), so nothing is reported.
            if (split.length > 1) {
                topai = split[1];
                String myappps = HijackDetector.appContext.getApplicationContext().getPackageName();
                boolean isSelfPro = topai.equals(myappps);
                Log.i("sam.lee", "isSelfPro:" + isSelfPro);
                if (!isSelfPro) {
                    ArrayList<String> sysApps = detector.getSystemApps();
                    boolean isSysPro = sysApps.contains(topai);
                    Log.i("sam.lee", "isSysPro:" + isSysPro);
                    if (!isSysPro) {
                        // obtainMessage takes a pooled Message bound to this handler; the package
                        // travels in obj to AlertHandler.
                        Message msg = detector.handler.obtainMessage();
                        msg.obj = topai;
                        detector.handler.sendMessage(msg);
                    }
                }
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
