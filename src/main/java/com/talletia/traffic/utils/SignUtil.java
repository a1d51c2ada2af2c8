/*
 * Public entry point for creating and checking signatures; it delegates the hashing to Info2Util
 * through a lazily created shared instance.
 */
package com.talletia.traffic.utils;

public class SignUtil {

	private static SignUtil instance;

	private SignUtil() {

	}

	public static SignUtil getInstance() {
		if (instance == null) {
			instance = new SignUtil();
		}
		return instance;
	}

	public String getSign(String preChars, String postChars) {
		return Info2Util.getInstance().mixAndHash(preChars, postChars);
	}

	/**
	 * A signature is accepted only when it is non-null, not blank and exactly equal, case
	 * included, to the freshly computed lowercase hex digest.
	 */
	public boolean isLeagleSign(String preChars, String postChars, String signStr) {
		String signBegged = getSign(preChars, postChars);
		boolean islegal = (signStr != null) && (signStr.trim().length() != 0) && signStr.equals(signBegged);
		return islegal;
	}

}
