/*
 * Offers string encryption and decryption by forwarding each call to Info3Util, which gets its key
 * from native code. The Context passed on the first getInstance call is stored in a static
 * instance for the life of the process. Later calls return that same instance and ignore their
 * argument. The stored Context is handed to Info3Util.getInstance on every operation, and
 * Info3Util likewise keeps only the first Context it receives.
 */
package com.talletia.traffic.utils.mobile;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class DESUtil {
	private static DESUtil instance;
	private Context context;
	
	private DESUtil(Context context){
		this.context = context;
	}
	
	public static DESUtil getInstance(Context context){
		if(instance == null){
			instance = new DESUtil(context);
		}
		return instance;
	}
	
	/**
	 * Every checked exception from the cipher and encoding work passes through unchanged, so
	 * callers must handle the full list.
	 */
	public String decrypt(String str) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
	{
		return Info3Util.getInstance(context).decrypt(str);
	}

	/**
	 * Mirrors decrypt; the output is the hex text that decrypt accepts back.
	 */
	public String encrypt(String str) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
	{
		return Info3Util.getInstance(context).encrypt(str);
	}
}
