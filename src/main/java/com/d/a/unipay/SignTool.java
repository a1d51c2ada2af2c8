/*
 * Signs text with an RSA private key stored as a PKCS#8 file in the app's assets. signContent
 * drives the flow: readAssetFile loads the key bytes, loadPrivateKey turns them into a key,
 * signSha1 signs the text's bytes with SHA1withRSA, and the result is Base64-encoded on one line.
 * Each step catches its own exceptions and hands back null, so a failure anywhere ends with
 * signContent returning an empty string.
 */
package com.d.a.unipay;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class SignTool {
	Context context;
	/**
	 * The context is used only by readAssetFile to open assets; the two static methods need no
	 * instance.
	 */
	public SignTool(Context context) {
		super();
		this.context = context;
	}
	

	/**
	 * 
	  *@Title: loadPrivateKey
	  *@Description: 获取私钥
	  *@param keyBytes 私钥的字节数据（PKCS8）
	  *@return PrivateKey  私钥，失败时为null
	 */
	public static PrivateKey loadPrivateKey(byte[] keyBytes) {
		PrivateKey privateKey = null;
		try {
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			// Throws for bytes that are not a valid PKCS#8 RSA key, which leaves the returned key
			// null.
			privateKey = keyFactory.generatePrivate(keySpec);
		} catch (Exception e) {
			Log.i("dev.user", "\u7b7e\u540d\u5de5\u5177\u7c7b--\u83b7\u53d6\u79c1\u94a5\uff1a" + e.getMessage());
		}
		return privateKey;
	}
	
	/**
	 * 
	  *@Title: signSha1
	  *@Description: 签名
	  *@param privateKey 私钥
	  *@param dataBytes  数据源
	  *@return byte[]  签名后的数据
	 */
	public static byte[] signSha1(PrivateKey privateKey, byte[] dataBytes) {
		Signature signature;
		byte[] signedBytes = null;
		try {
			signature = Signature.getInstance("SHA1withRSA");
			// A null or unusable key throws here, and the method returns null rather than a
			// signature.
			signature.initSign(privateKey);
			signature.update(dataBytes);
			signedBytes = signature.sign();
		} catch (Exception e) {
			return null;
		}
		return signedBytes;
	}
	/**
	 * 
	  *@Title: signContent
	  *@Description: 对内容进行签名
	  *@param textContent  加密对内容
	  *@param privateKey  私钥文件名
	  *@return String  加密后的类容
	 */
	public String signContent(String textContent, String privateKey) {
		String signedTxt = "";
		try {
			//获取私钥
			byte[] keyByte = readAssetFile(privateKey);
			PrivateKey key = loadPrivateKey(keyByte);
			
			// getBytes() uses the default charset, so the signature covers those encoded bytes.
			byte[] dataBytes = textContent.getBytes();
			byte[] signedBytes  = signSha1(key, dataBytes);
			
			// If either earlier step returned null, encoding a null array throws, and the catch
			// leaves signedTxt as the empty string.
			signedTxt = Base64.encodeToString(signedBytes, Base64.NO_WRAP);
		} catch (Exception e) {
			Log.i("", "\u7b7e\u540d\u5de5\u5177\u7c7b--\u7b7e\u540d\uff1a" + e.getMessage());
		}
		return signedTxt;
	}
	
	/**
	 * 
	  *@Title: readAssetFile
	  *@Description: 读取assets中的文件
	  *@param fileName   要读取的文件
	  *@return byte[]  文件字节数据
	 */
	public byte[] readAssetFile(String fileName) {
			InputStream is = null;
			byte[] buffer = null;
			try {
				is = context.getResources().getAssets().open(fileName);
				
				// The buffer is sized from available() and filled by one read; if opening fails,
				// buffer stays null and null is returned.
				int length = is.available();
				buffer = new byte[length];
				is.read(buffer);
			} catch (Exception e) {
				Log.i("dev.user", "\u7b7e\u540d\u5de5\u5177\u7c7b--\u8bfb\u53d6assets\u6587\u4ef6\uff1a" + e.getMessage());
			} finally {
				try {
					if (is != null) {
						is.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		return buffer;
	}
}
