/*
 * Reports whether the device has a usable mobile or WiFi connection, tracks changes of network
 * type and of WiFi access point, and on mobile reads and rewrites the system APN table through the
 * telephony content provider so that a CMNET entry exists and is preferred. The availability and
 * change checks store the current type in the shared static AOGConfig.apn, and isNetTypeChanged
 * reads that field as the previous type. Calling isNetworkAvailable first therefore makes the next
 * isNetTypeChanged see no type change. The APN path runs isCurrentApnCmnet, then SetDefaultAPN,
 * which gets an id from GetCmnetApnID; that method falls back to addNewCmnetAPN to update or
 * insert a row.
 */
package com.talletia.aoe;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.talletia.aoe.info.AOGConfig;
import com.talletia.aoe.tool.AoeLog;

public class NetworkSwitcher
{

    /**
     * Only keeps the context and its ContentResolver; every query happens later, inside the
     * methods.
     */
    public NetworkSwitcher(Context context)
    {
        mContext = context;
        mResolver = mContext.getContentResolver();
    }

    /**
     * Returns the _id of a row in the current-APN view whose apn is CMNET, ignoring case. If
     * several rows match, the last one read wins. 0 means none matched, and then addNewCmnetAPN is
     * asked to find or create one.
     */
    private int GetCmnetApnID()
    {        
        Cursor cursor = mResolver.query(CURRENT_APN_URI, null, null, null, null);
        int result = 0;
        
        while (cursor != null && cursor.moveToNext())
        {
           if(cursor.getString(cursor.getColumnIndex("apn")).equalsIgnoreCase("CMNET"))
           {
              result = cursor.getInt(cursor.getColumnIndex("_id"));
           }
        }
        
        if (cursor!= null)
        {
            cursor.close();
        }
        if (result == 0)
        {
        	result = addNewCmnetAPN();
        }
        return result;
    }
    
    /**
     * Points the preferred-APN entry at the CMNET row. An SQLException from the update is only
     * printed, so the caller gets no sign of failure.
     */
    private void SetDefaultAPN()
    {
        
        ContentValues values = new ContentValues();
        int apnID = GetCmnetApnID();
        
        values.put("apn_id", Integer.valueOf(apnID));
        values.put("type", "default,mms");
        values.put("current", Integer.valueOf(1));
        try
        {
            mResolver.update(NetworkSwitcher.PREFERRED_APN_URI, values, null, null);
            AoeLog.info("NetworkSwitcher", "SetDefaultAPN with ID:" + apnID);
        }catch(SQLException e)
        {
            e.printStackTrace();
        }
        
    }
    
    /**
     * Searches the whole APN table, not just the current view, for a CMNET row. If one is found,
     * its proxy, MMS and type fields are overwritten; otherwise a complete new row is inserted.
     * Returns the row _id, or 0 after logging an error.
     */
    private int addNewCmnetAPN()
    {
		int apnID = 0;
		Cursor cursor = mResolver.query(APN_TABLE_URI, null, null, null, null);
		while (cursor != null && cursor.moveToNext())
		{
			if (cursor.getString(cursor.getColumnIndex("apn")).equalsIgnoreCase("CMNET"))
			{
				apnID = cursor.getInt(cursor.getColumnIndex("_id"));
			}
		}
		if (cursor != null)
		{
			cursor.close();
		}
		
		if(apnID!=0)
		{
			ContentValues values = new ContentValues();			
			values.put("proxy","10.0.0.172");
			values.put("port","80");
			values.put("mmsproxy","10.0.0.172");
			values.put("mmsport","80");
			values.put("mmsc","http://mmsc.monternet.com");
			values.put("authtype","3");
			values.put("type","default,mms");
			values.put("current", Integer.valueOf(1));
			try
			{
				// The selection "_id=" + apnID limits the update to the one matched row.
				mResolver.update(NetworkSwitcher.APN_TABLE_URI,values,"_id="+apnID, null);
				AoeLog.info("NetworkSwitcher", "update APN_TABLE_URI current == 1 type=default,mmsand and id is:"+apnID);
				
	
			} catch (SQLException e)
			{
				e.printStackTrace();
			}
			
		}
		
		
		else
		{
			// The inserted apn value is lowercase "cmnet", which the equalsIgnoreCase lookups
			// still match.
			ContentValues values = new ContentValues();
			values.put("name","中国移动因特网设置");
			values.put("numeric","46000");
			values.put("mcc","460");
			values.put("mnc","00");
			values.put("apn","cmnet");
			values.put("user","");
			values.put("server","");
			values.put("password","");
			values.put("proxy","10.0.0.172");
			values.put("port","80");
			values.put("mmsproxy","10.0.0.172");
			values.put("mmsport","80");
			values.put("mmsc","http://mmsc.monternet.com");
			values.put("authtype","3");
			values.put("type","default,mms");
			values.put("current", Integer.valueOf(1));
			try
			{
				mResolver.insert(NetworkSwitcher.APN_TABLE_URI, values);
				AoeLog.info("NetworkSwitcher", "update APN_TABLE_URI current == 1 type=default,mmsand and id is:"+apnID);
				
	
			} catch (SQLException e)
			{
				e.printStackTrace();
			}
			// The new row's id is read back from the current-APN view, so apnID stays 0 if that
			// view does not list the inserted row.
			cursor = mResolver.query(CURRENT_APN_URI, null, null, null, null);			
			while (cursor != null && cursor.moveToNext())
			{
				if (cursor.getString(cursor.getColumnIndex("apn")).equalsIgnoreCase("CMNET"))
				{
					apnID = cursor.getInt(cursor.getColumnIndex("_id"));
				}
			}
		
			if (cursor != null)
			{
				cursor.close();
			}
		}
		if (apnID == 0)
		{
		    AoeLog.error("NetworkSwitcher", "Fatal error find cmnet apn _id=0!");
		}
		return apnID;
    }
    
    /**
     * Returns true when the first preferred-APN row names CMNET or CMWAP, ignoring case. A missing
     * or empty result gives false, which makes isNetworkAvailable(String) rewrite the APN
     * settings.
     */
    private boolean isCurrentApnCmnet()
    {    	
        Cursor cursor = mResolver.query(PREFERRED_APN_URI, null, null, null, null);
        boolean result = false;
        
        if (cursor != null && cursor.moveToNext())
        {
           result = cursor.getString(cursor.getColumnIndex("apn")).equalsIgnoreCase("CMNET")||cursor.getString(cursor.getColumnIndex("apn")).equalsIgnoreCase("CMWAP");
           cursor.close();
        }
        else
        {
        	if (cursor!= null)
        	{
        		cursor.close();
        	}
			result = false;
        }
        
        return result;
    }

    /**
     * For example, a preferred row with apn "cmwap" returns "cmwap" unchanged, while no row, a
     * null value or "" all return "CMNET".
     */
    public String getApnName()
    {
        Cursor cursor = mResolver.query(PREFERRED_APN_URI, null, null, null, null);
        String result = "CMNET";
        
        if (cursor != null && cursor.moveToNext())
        {
           result = cursor.getString(cursor.getColumnIndex("apn"));
        }
        
        if (cursor!= null)
        {
            cursor.close();
        }
        if(result == null||result.equals(""))
        {
        	result = "CMNET";
        }
        return result;
    }
    
    /**
     * Compares the current network with the type saved in AOGConfig.apn and, on WiFi, with the
     * SSID saved in oldwifi, then overwrites both. AOGConfig.apn must be non-null, because equals
     * is called on it. With no active connection, it returns false and changes nothing.
     */
    public boolean isNetTypeChanged()
    {
    	ConnectivityManager cm = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo info = cm.getActiveNetworkInfo();
    	boolean ret = false;
    	
    	String oldApn = AOGConfig.apn; 
    	
    	if (info != null && info.isAvailable() && info.isConnected())
    	{
            //2g or 3g
            if (info.getType() == 0)
            {
            	// Type 0 is ConnectivityManager.TYPE_MOBILE; every other connected type goes to
            	// the WiFi branch.
            	AOGConfig.apn = ConstantParameter.NET_GPRS;
            	if(!oldApn.equals(ConstantParameter.NET_GPRS))
            	{
            		AoeLog.info("NetworkSwitcher", "NetWork type changed: from WiFi to CMNET");
            		ret = true;
            	}
            	else
            	{
            		ret = false;
            		AoeLog.info("NetworkSwitcher", "NetWork Not Changed: CMNEt");
            	}
            }
            //WIFI
            else
            {
            	AOGConfig.apn = ConstantParameter.NET_WIFI;
            	if (null == mWifiManager)
            	{
            		mWifiManager = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
            	}
            	WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
            	String SSID = null;
            	if(wifiInfo != null )
            	{
            		SSID = wifiInfo.getSSID();
            	}
            	// For example, with a previous type of WIFI, oldwifi "A" and a current SSID of
            	// "B", the method logs an access point change and returns true. The same SSID
            	// returns false. A null oldwifi only records the SSID.
            	if(!oldApn.equals(ConstantParameter.NET_WIFI))
            	{
            		AoeLog.info("NetworkSwitcher", "NetWork type changed: from CMNET to WiFi");
            		oldwifi = SSID;
            		ret =  true;
            	}
            	else if(oldwifi != null && SSID != null)
            	{
            		if(!SSID.equals(oldwifi))
            		{
            			AoeLog.info("NetworkSwitcher", "WiFi AP Changed: from AP [" + oldwifi + "] to AP[" + SSID + "]");
            			oldwifi = SSID;
            			ret = true;
            		}
            	}
            	else if(oldwifi == null)
            	{
            		oldwifi = SSID;
            	}
            }            
    	}
    	return ret;
    }
    /**
     * Starts null, so the first WiFi check on a new instance records the SSID instead of reporting
     * a change.
     */
    private String oldwifi = null;
    private WifiManager mWifiManager = null;
    /**
     * Only TYPE_MOBILE and TYPE_WIFI count as available. Any other connected type returns false
     * and leaves AOGConfig.apn as it was.
     */
    public boolean isNetworkAvailable()
    {
        ConnectivityManager cm = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        
        if (info != null && info.isAvailable() && info.isConnected())
        {
            if(info.getType() == ConnectivityManager.TYPE_MOBILE)
            {
                AoeLog.info("NetworkSwitcher", "network is mobile.");           
                AOGConfig.apn = ConstantParameter.NET_GPRS;
                return true;
            }
            else if(info.getType() == ConnectivityManager.TYPE_WIFI)
            {
                AoeLog.info("NetworkSwitcher", "network is wifi.");
                AOGConfig.apn = ConstantParameter.NET_WIFI;
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }
    
    /**
     * position is only logged. Any connected mobile network returns true; if its preferred APN is
     * neither CMNET nor CMWAP, SetDefaultAPN first rewrites the APN settings and AOGConfig.apn is
     * not updated. Any other connected type is recorded as WiFi.
     */
    public boolean isNetworkAvailable(String position)
    {
        AoeLog.info("NetworkSwitcher", "call isNetworkAvailable position:"+position);
        ConnectivityManager cm = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        
        if (info != null && info.isAvailable() && info.isConnected())
        {
            //2g or 3g
            if (info.getType() == 0)
            {
            	if(isCurrentApnCmnet())
                {
            	   AOGConfig.apn = ConstantParameter.NET_GPRS;
            	   
            	   return true;
                }
                else
                {
                	SetDefaultAPN();
                	
                	return true;
                }     
            }
            //WIFI
            else
            {
                AOGConfig.apn = ConstantParameter.NET_WIFI;
                return true;
            }
        }
        else
        {
            AoeLog.info("NetworkSwitcher", " apn SetDefaultAPN");
            
            return false;
        }
    }
    
    /**
     * These are the full APN table, its preferred entry and its current rows, which the query,
     * update and insert calls above use.
     */
    public static final Uri APN_TABLE_URI     = Uri.parse("content://telephony/carriers");
    public static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
    public static final Uri CURRENT_APN_URI   = Uri.parse("content://telephony/carriers/current");
    private static final String TAG = "NetworkSwitcher";
    private Context          mContext;
    private ContentResolver mResolver;
    
}
