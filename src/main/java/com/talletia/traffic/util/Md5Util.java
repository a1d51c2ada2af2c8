/*
 * Returns the MD5 digest of a string as 32 lowercase hex digits, encoding the text with the
 * platform default charset.
 */
package com.talletia.traffic.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String md5(String string) {
    	return toHexDigest(string).toString();
    }
    
    private static StringBuffer toHexDigest(String string) {
        StringBuffer result = new StringBuffer("");
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(string.getBytes());
            byte[] digest = md.digest();
            int len = digest.length;
            for (int i = 0; i < len; i++) {
                // Bytes are signed, so negatives get 256 added to give 0..255, and values under 16
                // get a leading zero: byte -1 becomes ff, byte 10 becomes 0a.
                int d = (int) digest[i];
                if (d < 0) {
                    d += 256;
                }
                if (d < 16) {
                    result.append("0");
                }
                result.append(Integer.toHexString(d));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // With MD5 unavailable the result is null, and md5 then throws NullPointerException.
            result = null;
        }
        return result;
    }
}
