/*
 * Reacts to the restart broadcast by rebuilding the shared AOE service connection when AoiManager
 * holds none. It fetches the SDK instance, initialises it with the configured app id and a fresh
 * AoiCallback, stores it in AoiManager, and registers the app under the phone number with its
 * country code stripped. If a service already exists, the broadcast changes nothing.
 */
package com.talletia.traffic.aoi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.talletia.aoe.sdk.AOEService;
import com.talletia.traffic.util.PhoneNumberUtil;
import com.talletia.traffic.util.TrafficConfig;

public class AoeReceiver extends BroadcastReceiver{
    public static Handler restartHandler = null;
    public static Handler pushHandler = null;// 推送消息
	@Override
	public void onReceive(Context context, Intent intent) {
		 if (intent != null && intent.getAction().equals("com.talletia.aoe.restart")){
			 Log.e("aoi recieve", context.getPackageName() + " receive from AoeReceiver ");
	            if (AoiManager.aoeService == null) {
	            	
	                //连接推送服务
	                AOEService aoeService = AOEService.getInstance(context);
					AoiCallback cb = new AoiCallback();
					aoeService.init(TrafficConfig.getAppId(), cb);
					AoiManager.aoeService = aoeService;
					// Registration is skipped when the stripped number is empty, which leaves the
					// service initialised but unregistered.
					if (aoeService != null && !TextUtils.isEmpty(PhoneNumberUtil.getInstance().removeCountryCode(PhoneNumberUtil.getInstance().getValue()))) {//应用注册
						aoeService.appRegist(PhoneNumberUtil.getInstance().removeCountryCode(PhoneNumberUtil.getInstance().getValue()), context.getPackageName(), "V1.0.0.1");
					}
	            }
		 }
	}
    

}
