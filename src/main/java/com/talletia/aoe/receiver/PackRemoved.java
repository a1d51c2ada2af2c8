package com.talletia.aoe.receiver;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talletia.aoe.AoeInterface;
import com.talletia.aoe.sqlite.AoeDatabaseOper;
import com.talletia.aoe.sqlite.AoeSqliteHelper;
import com.talletia.aoe.tool.AoeLog;

import java.util.ArrayList;

public class PackRemoved extends BroadcastReceiver {
	public static final String TAG = "PackRemoved";

	private static final String packRemove = "android.intent.action.PACKAGE_REMOVED";
	
	
	public boolean isWorked(Context context, String name) {
		ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ArrayList<RunningServiceInfo> runningService = (ArrayList<RunningServiceInfo>) myManager.getRunningServices(300);
		for (int i = 0; i < runningService.size(); i++) {
			if (runningService.get(i).service.getClassName().toString().equals(name)) {
				return true;
			}
		}
		return false;
	}
	

	@Override
	public void onReceive(Context context, Intent intent) {

		try {
			if (intent != null && intent.getAction().equals(packRemove)) {
				Log.v("--","package Removed!");
				String packageName = intent.getDataString();
				packageName=packageName.split(":")[1];
				AoeLog.info(TAG, "package removed :"+packageName);
				
				if(!isWorked(context,"com.talletia.aoe.AoeService")){
					AoeLog.info(TAG, "package removed with AoeService is [not] working ");
					Intent  mServiceIntent2=new Intent("com.talletia.aoe.AoeService");
					mServiceIntent2.setPackage(context.getPackageName());
		            context.startService(mServiceIntent2);
					
				}else{
					AoeLog.info(TAG, "package removed with AoeService is working ");
					AoeInterface aoeI = new AoeInterface(context);
					AoeSqliteHelper helper= new AoeSqliteHelper(context);
					String[] appIds = new AoeDatabaseOper(helper).getAppByPackageName(packageName);
					AoeLog.info(TAG, "package removed appid:"+appIds);
					if (appIds != null  && appIds.length>0)
					{
						AoeLog.info(TAG, "package removed appid[0]:"+appIds[0]);
						for (int i=0 ; i< appIds.length; i++)
						{
							aoeI.appUnRegist(appIds[i]);
						}
					}
				}							
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
