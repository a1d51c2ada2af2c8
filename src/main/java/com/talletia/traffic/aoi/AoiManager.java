/*
 * Holds the static state of the AOE push connection (the SDK service, context, app token and two
 * handlers) and drives its setup. init stores its arguments, initialises the service if none
 * exists and registers the app. Later registration retries and restarts reach registApp and
 * initAndRegister through PushHandler messages. The internal PushHandler receives SDK results
 * through AoiCallback, while pushHandler is the caller's handler that gets the decoded bonus
 * messages. init must run first, because the other methods read context and appToken.
 */
package com.talletia.traffic.aoi;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.talletia.aoe.sdk.AOEService;
import com.talletia.traffic.util.TrafficConfig;

public class AoiManager {
	
    /**
     * Protected, so AoeReceiver in this package can install a service it created; initAoeService
     * skips all setup while this is non-null.
     */
    protected static AOEService aoeService;
    static Context context;
    private static String appToken;
    private static Handler internalHandler;
    static Handler pushHandler;

    public static void unregister() {
        if (aoeService != null) {
            aoeService.appUnRegist();
        }
    }

    public static void init(Context context, String appToken, Handler handler) {
        AoiManager.context = context;
        AoiManager.appToken = appToken;
        AoiManager.pushHandler = handler;
        initAoeService();
        registApp();
    }

    private static void initAoeService() {
        AoiCallback.handler = getPushHandler();
        if (aoeService == null) {
            aoeService = AOEService.getInstance(context.getApplicationContext());
            // before init: init's config query (QCFG) goes to the stored gateway, the SDK's default one on a first start
            aoeService.setServerAddress(TrafficConfig.getAoiAddress(),TrafficConfig.getAoiPort());
            
            // AOI SDK初始化
            AoiCallback callBack = new AoiCallback();
            aoeService.init(TrafficConfig.getAppId(), callBack);

            // Reached only on the path that creates the service, so calling init again does not
            // add further alarms.
            scheduleAlarm();
        }
    }

    static void initAndRegister() {
        AoiCallback.handler = AoiManager.getPushHandler();
        aoeService = AOEService.getInstance(context);

        // AOI SDK初始化
        AoiCallback callBack = new AoiCallback();
        aoeService.init(TrafficConfig.getAppId(), callBack);
        aoeService.setServerAddress(TrafficConfig.getAoiAddress(),TrafficConfig.getAoiPort());
        if (aoeService != null) {
            aoeService.appRegist(AoiManager.appToken, context.getPackageName(), "V1.0.0.1");
        }
    }
    
    static void registApp() {
        if (aoeService != null) {
            aoeService.appRegist(AoiManager.appToken, context.getPackageName(), "V1.0.0.1");
        }
    }
    
    static Handler getPushHandler() {
        if (AoiManager.internalHandler == null) {
            // Bound to the main looper, so a call from any thread returns at once.
            AoiManager.internalHandler = new PushHandler(Looper.getMainLooper());
            Log.e("lin.chen", "aoi pushHandler destoryed or does't exist is instantiating!");
        }
        return AoiManager.internalHandler;
    }
    
    private static void scheduleAlarm() {
        AlarmManager alarmManager = ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        Intent intent = new Intent("com.talletia.traffic.aoi.CMJLAoeService"); 
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, 0);
        // Five minutes in milliseconds: 5 × 60 × 1000 = 300000. The first firing is immediate
        // because the start time is the current time.
        long nextTime = 5* 60 * 1000l;//5minute
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), nextTime, pendingIntent);
    }
    
    static int retryCount = 0;
}
