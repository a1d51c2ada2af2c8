/*
 * Starts the background service named by serviceClassName inside this package when a broadcast
 * arrives, unless the SIM is waiting for its PIN. In that case a Timer runs SimStateCheckTask
 * every second, starting after one second, and the task cancels the timer and starts the service
 * once the PIN state clears. The telephonyManager and timer fields are package-visible so that
 * task can reach them.
 */
package com.talletia.traffic.aoi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class BootReceiver extends BroadcastReceiver {

    private final String serviceClassName = "com.talletia.traffic.aoi.OrangeAoeService";
    private final String phoneService = Context.TELEPHONY_SERVICE; 
    TelephonyManager telephonyManager;
    Timer timer;

    final void startMainService(Context context) {
        context.startService(new Intent(serviceClassName).setPackage(context.getPackageName()));
        Log.d("com.talletia.traffic.sfrivorycoast", "BootReceiver startMainService");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try{
            // Launch application background service   
            telephonyManager = (TelephonyManager) context.getSystemService(phoneService);
    
            int simState = telephonyManager.getSimState();
            timer = new Timer();
            
            // 等待 SIM 卡解锁后再启动服务
            if(simState == TelephonyManager.SIM_STATE_PIN_REQUIRED){
                TimerTask task = new SimStateCheckTask(this, context);
                timer.schedule(task,1000,1000);
            }
            else {
                timer.cancel();
                startMainService(context);
            }
        }catch(Exception e){
            Log.d("com.talletia.traffic.sfrivorycoast", "BootReceiver:" + e.getMessage());
        }
    }
}
