/*
 * Background step of the version check: it fetches the server record into the updater and runs
 * checkUpdateInfo, logging how long each part took. Only then does it send message 0, so the
 * handler reads flags already set for this record.
 */
package com.talletia.traffic.util;

import android.os.Message;
import android.util.Log;

class VersionCheckRunnable implements Runnable
{
    final ApkUpdater owner;

    VersionCheckRunnable(ApkUpdater apkUpdater)
    {
        this.owner = apkUpdater;
    }

    @Override
    public void run()
    {
        long startTime = System.currentTimeMillis();
        Message message = new Message();
        message.what = 0;
        owner.versionInfo = DataSourceFactory.getDataSource().getServerApkVersion();
        long checkElapsed = System.currentTimeMillis() - startTime;
        Log.i("lin.chen", "升级检测消耗时间：" + checkElapsed + "ms");
        owner.checkUpdateInfo();
        long totalElapsed = System.currentTimeMillis() - startTime;
        Log.i("lin.chen", "升级检测文件消耗时间：" + totalElapsed + "ms");
        owner.handler.sendMessage(message);
    }
}
