/*
 * Turns a string's UTF-8 bytes into a lowercase hexadecimal MD5 digest of 32 characters.
 */
package com.talletia.traffic.utils;

import java.security.MessageDigest;

public class Md5Util {

	public static String toMd5Hex(String str) {
		return md5Digest(str).toString();
	}

	private static StringBuffer md5Digest(String str) {
		StringBuffer sb = new StringBuffer("");
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] md5;
			md.update(str.getBytes("UTF-8"));
			md5 = md.digest();
			int i;
			for (i = 0; i < md5.length; i++) {
				// Maps each signed byte into 0 to 255 and pads it to two hex digits; for example
				// -1 becomes 255 and then "ff", and 10 becomes "0a".
				int r = (int) md5[i];
				if (r < 0) {
					r += 256;
				}
				if (r < 16) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(r));
			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return sb;
	}

}
