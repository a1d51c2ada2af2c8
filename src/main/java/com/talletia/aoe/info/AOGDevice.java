/*
 * Collects screen size, device id, IMSI, OS name, release, model, serial and manufacturer when
 * constructed with a context. Everything except the device id and IMSI goes into static fields.
 * Each construction therefore overwrites the values that all instances and the static getters see,
 * and those getters return null or 0 until one AOGDevice has been built.
 */
package com.talletia.aoe.info;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * 
 * 设备信息（手机客户端提供的信息是手机厂商以及手机型号）
 */

public class AOGDevice {
	String deviceId;// 设备ID信息(IMEI )
	String deviceIMSI; // 用户手机IMSI号码
	static String deviceVersion;// 设备版本信息
	static String deviceOS;// 设备操作系统
	static String deviceMan;// 设备提供厂商
	static String deviceMod;// 设备机身型号,
	static String serialNumber; //设备序列号
	/**
	 * Pixel sizes from the display metrics at the time of the latest construction.
	 */
	static int screenWitdth;// 屏幕宽带（单位像素）
	static int screenHeight;// 屏幕高度（单位像素）

	public AOGDevice(Context context) {
		getDeviceInfomation(context);
	}

	private void getDeviceInfomation(Context context) {
		// 屏幕信息
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWitdth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// 设备ID
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		deviceId = tm.getDeviceId();
		
		// 设备OS 
		deviceOS = System.getProperty("os.name");
		// 设备版本
		deviceVersion = Build.VERSION.RELEASE;
		// 机身型号
		deviceMod = Build.MODEL;
		// 设备序列号
		serialNumber = Build.SERIAL;

		// 设备提供厂商
		deviceMan = Build.MANUFACTURER;
		
		//IMSI
	    deviceIMSI = tm.getSubscriberId();
	}
	
	/**
	 * Reads the static width, not one tied to a particular instance.
	 */
	public static int getScreenX(){
		return screenWitdth;
	}
	
	public static int getScreenY(){
		return screenHeight;
	}
	
	public static String getDeviceMan(){
		return deviceMan;
	}
	
	public static String getDeviceMod(){
		return deviceMod;
	}
	
	public static String getDeviceOS(){
		return deviceOS;
	}
	
	public static String getDeviceVersion(){
		return deviceVersion;
	}
	
	public String getDeviceIMSI() {
		return deviceIMSI;
	}
	
	public String getDeviceId(){
		return deviceId;
	}
	
	/**
	 * An instance method, but it returns the static serial from the latest construction, not
	 * necessarily this object's.
	 */
	public String getSerialNum(){
		return serialNumber;
	}

	@Override
	public String toString() {
		return "AOGDevice [deviceID=" + deviceId + ", deviceVersion="
				+ deviceVersion + ", deviceOS=" + deviceOS + ", deviceMan="
				+ deviceMan + ", deviceMod=" + deviceMod + ", deviceIMSI="
				+ deviceIMSI + ", serialNum=" + serialNumber + ", screenWitdth="
				+ screenWitdth + ", screenHeight=" + screenHeight + "]";
	}
}
