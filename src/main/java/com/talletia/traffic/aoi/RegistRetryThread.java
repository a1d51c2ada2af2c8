/*
 * Waits in the background before a registration retry, then posts 9001 to AoiManager's PushHandler
 * so that registApp runs on the main looper. The wait is one minute while AoiManager.retryCount is
 * at most 10, and the count goes up by one each time. After that the count stops growing and every
 * wait is fifteen minutes.
 */
package com.talletia.traffic.aoi;

import android.util.Log;

import com.talletia.traffic.util.AppLogger;

class RegistRetryThread extends Thread {
    final PushHandler pushHandler;
    RegistRetryThread(PushHandler handler){
        this.pushHandler = handler;
    }

    @Override
    public void run() {
        try {
            long sleepTime;
            if (AoiManager.retryCount > 10)
            {
                sleepTime = 15 * 60 * 1000;
                Log.i("lin.chen", "aoi retry regist every fifteen minute:" + AoiManager.retryCount + "th");
            }
            else
            {
                sleepTime = 1 * 60 * 1000;
                Log.i("lin.chen", "aoi retry regist every one minute:" + AoiManager.retryCount + "th");
                AoiManager.retryCount++;
            }
            Thread.sleep(sleepTime);
            AppLogger.logDebug("lin.chen", "aoi retry regist");
            AoiManager.getPushHandler().sendEmptyMessage(9001);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
