/*
 * Turns each connectivity broadcast into a flag, 1 when connected and 0 when not. The flag goes to
 * AoeInterface.reConnectReq only when it differs from the last one this receiver instance
 * forwarded.
 */
package com.talletia.aoe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talletia.aoe.tool.AoeLog;

public class NetWorkConnectCheck extends BroadcastReceiver
{
    public static final String TAG = "NetWorkConnectCheck";
    /**
     * -1 matches neither flag, so the first broadcast an instance handles is always forwarded.
     * Later repeats are suppressed only if the same instance keeps receiving broadcasts.
     */
    private int oldflag = -1;

	@Override
	public void onReceive(Context context, Intent intent) {
        NetworkSwitcher networkSwitcher = new NetworkSwitcher(context);
        AoeInterface aoeInterface=new AoeInterface(context);
        int currentFlag = 0;
        // Besides the check, this call sets AOGConfig.apn to the mobile or WiFi name.
        if (networkSwitcher.isNetworkAvailable())
        {
            currentFlag = 1;
        }
        else
        {
            currentFlag = 0;
        }
        if (oldflag != currentFlag)
        {
            oldflag = currentFlag;
            AoeLog.info(TAG, "NetWorkConnectCheck send to aoe service flag:" + currentFlag);
            aoeInterface.reConnectReq("aogIppushRunFlag", currentFlag);
        }
	}
		
}
