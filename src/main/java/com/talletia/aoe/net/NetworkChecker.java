/*
 * Reports connectivity by scanning every network entry that ConnectivityManager returns. The
 * device counts as online if at least one entry is in the CONNECTED state.
 */
package com.talletia.aoe.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;

public class NetworkChecker {
	private static final Uri carrierUri = Uri.parse("content://telephony/carriers/preferapn");
	private String apnName = null;
	private Context context = null;
	private WifiManager wifiManager = null;

	public NetworkChecker(Context mContext) {
		this.context = mContext;
	}
	
	public boolean isNetworkConnected() {
	    
        ConnectivityManager connectivityManager = ( ConnectivityManager ) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        
        // A missing service or a null entry array both count as offline, so callers get false
        // instead of an exception.
        if (connectivityManager != null) {
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            if (networkInfo != null) {
                for (int i = 0; i < networkInfo.length; ++i) {
                    if ((networkInfo[i].getState() == NetworkInfo.State.CONNECTED)) {
                        return true;
                    }
                }
            }
        }
        
        return false;
    }
	
	/**
	 * Plain negation of isNetworkConnected; the keep-alive task uses it to decide when to cancel
	 * its timer.
	 */
	public boolean isNetworkDisconnected()
    {
      return !isNetworkConnected();
    }
}
