/*
 * Two native string getters, backed by the Info library loaded at class initialisation.
 */
package com.talletia.traffic.util;

import android.content.Context;

public class InfoUtil {
	
	public native static String getInfoA(Context context);
	
	public native static String getInfoB(Context context);
	
	static {
		System.loadLibrary("Info");
	}

}
