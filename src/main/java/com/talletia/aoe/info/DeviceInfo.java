/*
 * Holds device and screen details in static fields, so every instance and caller sees the same
 * values, which are read back through static getters. toString prints them all with deviceIMSI
 * always empty. It is also the only place deviceOs and serialNum are read.
 */
package com.talletia.aoe.info;

public class DeviceInfo {

	static String deviceVersion;
	static String deviceOs;
	static String serialNum;
	static String deviceManufacturer;
	static String deviceModel;
	static int screenWitdth;
	static int screenHeight;

	public static String getDeviceVersion() {
		return deviceVersion;
	}

	public static String getDeviceManufacturer() {
		return deviceManufacturer;
	}

	public static String getDeviceModel() {
		return deviceModel;
	}

	public static int getScreenWidth() {
		return screenWitdth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	@Override
	public String toString() {
		return "AOGDevice " + "[deviceVersion=" + deviceVersion
				+ ", deviceOS=" + deviceOs + ", deviceMan=" + deviceManufacturer
				+ ", deviceMod=" + deviceModel + ", deviceIMSI=" + ""
				+ ", serialNum=" + serialNum + ", screenWitdth=" + screenWitdth
				+ ", screenHeight=" + screenHeight + "]";
	}
}
