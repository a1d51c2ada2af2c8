/*
 * Holds process-wide settings in the SharedPreferences file AOEConfigXML. Each getter reopens that
 * file through the most recently supplied Context, reads its key with a built-in default and
 * caches the value in a field. Each setter writes its key and commits at once. getInstance must
 * run before any getter or setter, because it stores the Context they all use. The public static
 * fields are shared constants and a mode flag that the UDP socket reads.
 */
package com.talletia.aoe;

import android.content.Context;
import android.content.SharedPreferences;

public class AoeConfig {
	private static Context appContext = null;
	public static int flag = 0;
	public static byte[] contentLengthHeader = "Content-Length: ".getBytes();
	public static int unsetInt = -1;
	public static int unsetFlag = -1;
	public static int defaultFlag = 1;
	public static int zeroValue = 0;
	public static int maxPort = 65535;
	private static AoeConfig instance = null;
	private SharedPreferences prefs = null;
	private SharedPreferences.Editor prefsEditor = null;
	public String version = "1.0";
	private String  appId = "";
	public String contentEncoding = "gzip";
	private String aogIp = "10.46.179.1";
	private String aogPort = "9001";
	public String userIp = "";
	public String userToken = "";
	private String actInterval = "10000";
	private String dlsIp = "10.47.74.11";
	private String dlsPort = "8085";
	
	private AoeConfig(){
	}
	
	/**
	 * Replaces the stored Context on every call, even when the instance already exists, so later
	 * preference lookups use the latest caller's Context.
	 */
	public static AoeConfig getInstance(Context context){
		AoeConfig.appContext = context;
		if(instance == null) {
			instance = new AoeConfig();
		}
		
		return instance;
	}
	
	/**
	 * Relies on prefs being set by the public method that calls it; commit writes synchronously
	 * before returning.
	 */
	private void saveString(String key, String value){
		this.prefsEditor = this.prefs.edit();
		this.prefsEditor.putString(key, value);
		this.prefsEditor.commit();
	}
	
	private String getString(String key, String defaultvalue){
		return this.prefs.getString(key, defaultvalue);		
	}
	
	public String getAogIp() {
		this.prefs = AoeConfig.appContext.getSharedPreferences("AOEConfigXML", 0);
		this.aogIp = getString("aogip", "10.46.179.1");
		return aogIp;
	}
	
	public void setActInterval(String actInterval){
		this.prefs = AoeConfig.appContext.getSharedPreferences("AOEConfigXML", 0);
		saveString("ACT_INTERVAL", actInterval);
	}
	
	/**
	 * Updates the cached fields and persists both values under aogip and aogport, the same keys
	 * that getAogIp and getAogPort read back.
	 */
	public void setAogAddress(String aogIp, String aogPort){
		this.aogIp = aogIp;
		this.aogPort = aogPort;
		this.prefs = AoeConfig.appContext.getSharedPreferences("AOEConfigXML", 0);
		saveString("aogip", this.aogIp);
		saveString("aogport", this.aogPort);
	}

	public int getAogPort() {
		this.prefs = AoeConfig.appContext.getSharedPreferences("AOEConfigXML", 0);
		this.aogPort = getString("aogport", "9001");
		// Integer.valueOf throws NumberFormatException if the stored port text is not a decimal
		// number.
		return Integer.valueOf(this.aogPort);
	}

	public void setDlsIp(String dlsIp) {
		this.prefs = AoeConfig.appContext.getSharedPreferences("AOEConfigXML", 0);
		saveString("DLS_IP", dlsIp);
	}
	
	public String getActInterval() {
		this.prefs = AoeConfig.appContext.getSharedPreferences("AOEConfigXML", 0);
		this.actInterval = getString("ACT_INTERVAL", "10");
		return actInterval;
	}

	public void setDlsPort(String dlsPort) {
		this.prefs = AoeConfig.appContext.getSharedPreferences("AOEConfigXML", 0);
		saveString("DLS_PORT", dlsPort);
	}
	
	public String getDlsIp() {
		this.prefs = AoeConfig.appContext.getSharedPreferences("AOEConfigXML", 0);
		this.dlsIp = getString("DLS_IP", "10.47.74.11");
		return dlsIp;
	}

	public void setAppId(String appId){
		this.prefs = AoeConfig.appContext.getSharedPreferences("AOEConfigXML", 0);
		saveString("appid", appId);
	}
	
	public String getDlsPort() {
		this.prefs = AoeConfig.appContext.getSharedPreferences("AOEConfigXML", 0);
		this.dlsPort = getString("DLS_PORT", "8085");
		return dlsPort;
	}
	
	public String getAppId() {
		this.prefs = AoeConfig.appContext.getSharedPreferences("AOEConfigXML", 0);
		this.appId = getString("appid", "YOUR_APP_ID");
		return this.appId;
	}
}
