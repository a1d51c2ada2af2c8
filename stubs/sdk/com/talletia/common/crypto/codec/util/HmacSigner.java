package com.talletia.common.crypto.codec.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the maker's signing library, which is not in the tree: HMAC-MD5 of the text under
 * the key, as lower-case hex. The signed fields are not all sent, so the interface-host stand-in
 * (stubs/server) checks only the hex form.
 */
public class HmacSigner {
	public static String sign(String data, String key) throws Exception {
		Mac mac = Mac.getInstance("HmacMD5");
		mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacMD5"));
		StringBuilder hex = new StringBuilder();
		for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
