package com.talletia.sdk.security.crypto.payload;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the maker's payload cipher, which is not in the tree: AES/ECB/PKCS5Padding under the
 * MD5 of the key, Base64 text. The traffic-upload stand-in (stubs/server) decrypts it the same way.
 */
public class PayloadCipher {
	public static String encrypt(String text, String key) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, keyOf(key));
			return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static SecretKeySpec keyOf(String key) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
		return new SecretKeySpec(digest, "AES");
	}
}
