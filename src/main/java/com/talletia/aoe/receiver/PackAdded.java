package com.talletia.aoe.receiver;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.talletia.aoe.tool.AoeLog;

import java.util.ArrayList;

public class PackAdded extends BroadcastReceiver {
	public static final String TAG = "PackAdded";
	public static final String AOE_SERVICE_NAME = "androidaoe.service.";
	
	private static final String packAdd = "android.intent.action.PACKAGE_ADDED";
	public boolean isWorked(Context context,String name) {
		ActivityManager myManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ArrayList<RunningServiceInfo> runningService = (ArrayList<RunningServiceInfo>) myManager
				.getRunningServices(300);
		for (int i = 0; i < runningService.size(); i++) {
			if (runningService.get(i).service.getClassName().toString()
					.equals(name)) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			if(intent != null && intent.getAction().equals(packAdd)){
				String packageName = intent.getDataString();
				AoeLog.info(TAG, TAG+" name:"+packageName);
				packageName = packageName.split(":")[1];
				
				ComponentName mComponentName = new ComponentName(packageName, "com.talletia.aoe.AoeService");
				if(mComponentName != null){
					ServiceInfo mService = context.getPackageManager().getServiceInfo(mComponentName, PackageManager.GET_SERVICES);
				    String processName = mService.processName;
				    AoeLog.info(TAG, TAG+"  processName:"+processName);			 
				    String processVersion = processName.replaceAll(AOE_SERVICE_NAME, "").replace("v","");
				    AoeLog.info(TAG, TAG+"  process Version:"+processVersion);	
				    
				    
					if(isWorked(context,"com.talletia.aoe.AoeService")){
						 ActivityManager myManager =(ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
						 ArrayList<RunningServiceInfo> runningService = (ArrayList<RunningServiceInfo>) myManager.getRunningServices(100);
						 for(RunningServiceInfo     info    :    runningService){
							 if(info.process.contains(AOE_SERVICE_NAME)){
								 String currentProcessName = info.process;
								AoeLog.info(TAG, TAG+"  current running processName:"+currentProcessName);
								
								String currentVersion = currentProcessName.replaceAll(AOE_SERVICE_NAME, "").replace("v", "");
								AoeLog.info(TAG, TAG+"  current installed processName:"+processVersion);
								if(Integer.parseInt(processVersion.trim()) > Integer.parseInt(currentVersion.trim())){
									Intent  mServiceIntent=new Intent("com.talletia.aoe.AoeService").setComponent(info.service);  
					                context.stopService(mServiceIntent);  
										
									AoeLog.info(TAG, TAG+"----"+context.getPackageName());
									Intent  mServiceIntent2=new Intent("com.talletia.aoe.AoeService").setComponent(mComponentName);  
					                context.startService(mServiceIntent2); 
								}
							 }
						 }
					}
				}	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
