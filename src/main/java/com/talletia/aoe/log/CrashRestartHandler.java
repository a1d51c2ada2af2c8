/*
 * Reacts to a crash event by letting the base handler process it, then stopping and starting the
 * service through the intent that AOEService supplies. The context is assigned only when non-null;
 * if it stays null, handle fails when it calls a service method.
 */
package com.talletia.aoe.log;

import android.content.Context;
import android.content.Intent;

import com.talletia.aoe.sdk.AOEService;
import com.talletia.modp.crash.CrashManager;
import com.talletia.modp.crash.FileReportEventHandler;

public class CrashRestartHandler extends FileReportEventHandler
{
	public Context context;

	public CrashRestartHandler(Context context)
	{
		if (context != null)
		{
			this.context = context;
		}
	}

	@Override
	public void handle(Object sender, CrashManager.CrashEventArgs e)
	{
		super.handle(sender, e);
		Intent intent = AOEService.getInstance(context).getServiceIntent();
		// The service is stopped before it is started so that a fresh instance is created.
		context.stopService(intent);
		AoeLog.logInfo("crashManager", "aoe server crash!need restart!!!");
		context.startService(intent);
	}
}
