/*
 * Encrypts bytes with DES in ECB mode with PKCS5 padding, building the key from raw bytes through
 * DESKeySpec and the DES SecretKeyFactory.
 */
package com.talletia.aoe.log;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {

	private static final char[] alphabet =	"0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz*-".toCharArray();

	/**
	 * DESKeySpec uses the first 8 bytes of the array and throws InvalidKeyException if fewer than
	 * 8 are given.
	 */
	public static Key toDesKey(byte[] key) throws InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException {

		DESKeySpec keySpec = new DESKeySpec(key);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey secretKey = keyFactory.generateSecret(keySpec);
		return secretKey;
	}

	/**
	 * encrypt the data use key
	 * @param data   source  ~byte[]~
	 * @param key    des key ~byte[]~  
	 * @return       the data encrypted with des 
	 */
	public static byte[] desEncrypt(byte[] data, byte[] key)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {

		Key secretKey = toDesKey(key);
		// PKCS5 padding always adds 1 to 8 bytes, so 10 input bytes give 16 output bytes and 16
		// give 24.
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		System.out.println("53 DESKeySpec 加密 Key->" + secretKey.getEncoded());
		cipher.init(Cipher.ENCRYPT_MODE, secretKey);
		return cipher.doFinal(data);
	}

}
