/*
 * Crash callback that runs the base FileReportEventHandler handling, then stops and starts again
 * the service reached by the "com.talletia.aoe.AoeService" action inside this app, logging the
 * restart to AoeLog and logcat.
 */
package com.talletia.aoe.tool;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talletia.modp.crash.CrashManager;
import com.talletia.modp.crash.FileReportEventHandler;

public class CrashHandler extends FileReportEventHandler {
	public Context context;
	
	public CrashHandler(Context context) {
		super();
		// A null context leaves the field null, and handle() would then throw NullPointerException
		// at getPackageName.
		if(null!=context)
		{
			this.context = context;
		}
	}

	@Override
	public void handle(Object sender, CrashManager.CrashEventArgs args) {
		super.handle(sender, args);
		
		{
			// Both intents address the service by action string within this app's package.
			Intent intent = new Intent("com.talletia.aoe.AoeService");
			intent.setPackage(context.getPackageName());
			// Stopping first means that, if nothing is bound to it, the start below creates a
			// fresh instance instead of only sending a command to a running one.
			context.stopService(intent);
			AoeLog.info("crashManager", "aoe server crash----need restart");
			Log.e("crashManager", "aoe server crash----need restart");
			
			Intent in = new Intent("com.talletia.aoe.AoeService");
			in.setPackage(context.getPackageName());
			context.startService(in);
		}
	}

}
