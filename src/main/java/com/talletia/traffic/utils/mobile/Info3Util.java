/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, and carries the
 * ciphertext as text through HexCodec. The static WithKey methods take an explicit key string,
 * while the instance methods get the key from native code using the Context stored by the first
 * getInstance call. The native library loads once, at class initialisation. Both directions share
 * one fixed IV, so decryption succeeds only with the key that did the encryption.
 */
package com.talletia.traffic.utils.mobile;

import android.content.Context;

import com.talletia.traffic.utils.HexCodec;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Info3Util {

	private static Info3Util instance;
	/**
	 * Eight bytes, matching the DES block size that a CBC IV requires; encryption and decryption
	 * must use the same value.
	 */
	private static byte[] iv = { (byte) 1, (byte) 2, (byte) 3, (byte) 4, (byte) 5, (byte) 6, (byte) 7, (byte) 8 };
	private Context context;
	
	static {
		System.loadLibrary("Info3Util_cmccjl");
	}
	
	private Info3Util(Context context){
		this.context = context;
	}
	
	public static Info3Util getInstance(Context context) {
		if (instance == null) {
			instance = new Info3Util(context);
		}
		return instance;
	}
	
	/**
	 * Its result serves as the key string for encrypt and decrypt.
	 */
	private static native String getMsg(Context context);
	
	public static String encryptWithKey(String str, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
	{
		IvParameterSpec dps = new IvParameterSpec(iv);
		// The key is the UTF-8 bytes of the key string.
		SecretKeySpec scs = new SecretKeySpec(key.getBytes("UTF-8"), "DES");
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		// Mode 1 is Cipher.ENCRYPT_MODE; PKCS5 padding rounds the output up to the next multiple
		// of 8 bytes, so 5 input bytes give 8 and 8 give 16.
		cipher.init(1, scs, dps);
		byte[] cipherBytes = cipher.doFinal(str.getBytes("UTF-8"));
		return HexCodec.encode(cipherBytes);
	}

	public static String decryptWithKey(String str, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
	{
		// Reverses encryptWithKey by turning hex text back into bytes and running mode 2
		// (Cipher.DECRYPT_MODE) with the same IV; a wrong key or altered text can surface as
		// BadPaddingException.
		byte[] cipherBytes = HexCodec.decode(str);
		IvParameterSpec dps = new IvParameterSpec(iv);
		SecretKeySpec scs = new SecretKeySpec(key.getBytes("UTF-8"), "DES");
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(2, scs, dps);

		return new String(cipher.doFinal(cipherBytes), "UTF-8");
	}
	
	public String encrypt(String str) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
	{
		// Fetches the key from native code on every call; nothing is cached.
		return encryptWithKey(str, Info3Util.getMsg(context));
	}

	public String decrypt(String str) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
	{
		return decryptWithKey(str, Info3Util.getMsg(context));
	}
}
