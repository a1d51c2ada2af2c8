/*
 * Computes an MD5 hex signature over caller text wrapped around a string returned by native code.
 * The native library loads once, when the class is first initialised. A lazily created shared
 * instance is reused for every call.
 */
package com.talletia.traffic.utils;

public class Info2Util {

	private static Info2Util instance;
	
	static {
		// If the library cannot be loaded, class initialisation fails and every use of Info2Util
		// throws.
		System.loadLibrary("Info2Util_cmccjl");
	}
	
	private Info2Util() {
	
	}

	public static Info2Util getInstance() {
		if (instance == null) {
			instance = new Info2Util();
		}
		return instance;
	}

	private static native String getMsg();
	
	/**
	 * Hashes preChars, then the native value, then postChars, omitting any null part; for example
	 * ("a", null) hashes "a" followed by the native value.
	 */
	String mixAndHash(String preChars, String postChars) {
		StringBuffer sb = new StringBuffer();
		if (preChars != null) {
			try {
				sb.append(preChars);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		sb.append(getMsg());

		if (postChars != null) {
			sb.append(postChars);

		}
		String signValue = Md5Util.toMd5Hex(sb.toString());
		return signValue;

	}

}
