/*
 * Holds the push service's shared static state: the context, the app key, the caller's handler for
 * decoded notifications, and one AOEService. init must run first. It points SDK callbacks at an
 * internal PushMessageHandler, creates and configures the service only if none exists, then
 * registers the app. reregister builds a new service every time and registers again;
 * PushMessageHandler calls it on message 100.
 */
package com.talletia.traffic.aoi;

import android.content.Context;
import android.os.Handler;

import com.talletia.aoe.sdk.AOEService;
import com.talletia.traffic.bonus.TrafficConfig;

public class AoeManager{
	protected static AOEService aoeService;
	static Context context;
	private static String appKey;
	/**
	 * Target for the what 0, 2 and 4 messages that PushMessageHandler builds from notifications.
	 */
	static Handler messageHandler;
	private static Handler internalHandler = new PushMessageHandler();
	static int retryCount;
	public static void init(final Context context,final String appKey,final Handler messageHandler){
		
		AoeManager.context = context;
		AoeManager.appKey = appKey;		
		AoeManager.messageHandler = messageHandler;		
		initService();
		registerApp();		
		
	}
	
	private static void initService(){
		retryCount = 1;
		AoeCallback.handler = internalHandler;
		// A later init reuses the existing service. Only the new context and app key reach
		// registration.
		if (aoeService == null) {
			aoeService = new AOEService(context);
			AoeCallback appCallback = new AoeCallback();

			aoeService.init(TrafficConfig.getAppId(), appCallback);
			aoeService.setServerAddress(TrafficConfig.getAoiAddress(), TrafficConfig.getAoiPort());
		}
		
	}
	
	static void reregister(){
		AoeCallback.handler = internalHandler;
		aoeService = new AOEService(context);
		AoeCallback appCallback = new AoeCallback();

		aoeService.init(TrafficConfig.getAppId(), appCallback);
		aoeService.setServerAddress(TrafficConfig.getAoiAddress(),TrafficConfig.getAoiPort());
		if (aoeService != null)
			aoeService.appRegist(TrafficConfig.getAppId(), appKey,
					context.getPackageName(), "V1.0.0.1");
	}
	
	static void registerApp(){
		if (aoeService != null)
			aoeService.appRegist(TrafficConfig.getAppId(), appKey,
					context.getPackageName(), "V1.0.0.1");
	}
	

}
