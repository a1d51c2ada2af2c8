/*
 * Provides DES encryption and decryption of byte arrays and NIO buffers under the transformation
 * in CIPHER_ALGORITHM, plus key generation and a base-64-style text encoding over its own
 * 64-character alphabet. Each cipher method first turns the raw key bytes into a SecretKey through
 * toKey, then builds a fresh Cipher, so no cipher state is shared between calls. toBase64 and
 * fromBase64 treat a byte array as one big-endian number written in six-bit digits, with leading
 * zero digits dropped and no padding characters. This makes them a matched pair, not standard
 * Base64. main encrypts a sample string and prints the encoded result.
 */
package com.talletia.aoe.tool;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.DESKeySpec;

/**
 * 
 *         DES加密工具类
 */
public class DES {

	//密钥算法
	public static final String KEY_ALGORITHM = "DES";
	//加密/解密算法/工作模式/填充方式
	public static final String CIPHER_ALGORITHM = "DES/ECB/PKCS5Padding";
	/**
	 * Decrypts the bytes between indata's position and limit into a new buffer sized by
	 * getOutputSize, which can exceed the plaintext length because padding is removed; the
	 * returned buffer is flipped so its limit marks the bytes actually written.
	 */
	public static ByteBuffer decrypt(ByteBuffer indata, byte[] inKey) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException{  
        Key key = toKey(inKey);
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, key);
        Log.d("task", " DES 78 decrypt key->"+inKey);
		// indata.array() needs a buffer with an accessible backing array, and it logs the whole
		// array regardless of position and limit.
		Log.d("task", "81 AogSocket recvData inBuf.array()->"+new String(indata.array(), "utf-8"));
		Log.d("task", " DES 82 decrypt CIPHER_ALGORITHM->"+CIPHER_ALGORITHM);
        ByteBuffer outdata = ByteBuffer.allocate(cipher.getOutputSize(indata.remaining()));
        // doFinal consumes indata up to its limit and advances outdata's position by result;
        // padding that does not check out after decryption, as with a wrong key, raises
        // BadPaddingException.
        int result = cipher.doFinal(indata,outdata);  
		Log.d("task", " DES 84 decrypt"+result);
        // Flipping lets the caller read from index 0 up to the result bytes just written.
        outdata.flip();
        return outdata;
    }
	
	
	
	/**
	 * 解密数据
	 * @param data 待解密数据
	 * @param key 密钥
	 * @return byte[] 解密数据 
	 * @throws InvalidKeySpecException 
	 * @throws NoSuchAlgorithmException 
	 * @throws InvalidKeyException 
	 * @throws NoSuchPaddingException 
	 * @throws IllegalBlockSizeException 
	 * @throws BadPaddingException 
	 */
	public static byte[] decrypt(byte[] data,byte[] key) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		Key k = toKey(key);
		Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
		cipher.init(Cipher.DECRYPT_MODE, k);
		// Input length must be a multiple of the 8-byte DES block, or IllegalBlockSizeException is
		// thrown; the padding bytes are stripped from the result.
		return cipher.doFinal(data);
	}
	
	/**
	 * 加密数据
	 * @param data 待加密数据
	 * @param key 密钥
	 * @return byte[] 加密数据 
	 * @throws InvalidKeySpecException 
	 * @throws NoSuchAlgorithmException 
	 * @throws InvalidKeyException 
	 * @throws NoSuchPaddingException 
	 * @throws IllegalBlockSizeException 
	 * @throws BadPaddingException 
	 */
	public static byte[] encrypt(byte[] data,byte[] key) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		Key k = toKey(key);
		Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
		System.out.println("53 DESKeySpec 加密 Key->"+k.getEncoded());
		cipher.init(Cipher.ENCRYPT_MODE, k);
		// PKCS5 padding always adds 1 to 8 bytes, so 30 bytes of input give 32 bytes of output and
		// 32 give 40.
		return cipher.doFinal(data);
	}
	/**
	 * 恢复密钥
	 * @param key
	 * @return Key
	 * @throws InvalidKeyException 
	 * @throws InvalidKeySpecException 
	 * @throws NoSuchAlgorithmException 
	 */
	public static Key toKey(byte[] key) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException{
		// DESKeySpec reads only the first 8 bytes of key and throws InvalidKeyException when fewer
		// than 8 are supplied.
		DESKeySpec des = new DESKeySpec(key);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(KEY_ALGORITHM);
		SecretKey secretKey = keyFactory.generateSecret(des);
		return secretKey;
	}
	
	/**
	 * 生成密钥
	 * @return byte[] 二进制密钥
	 * @throws NoSuchAlgorithmException 
	 */
	public static byte[] initkey() throws NoSuchAlgorithmException{
		KeyGenerator kg = KeyGenerator.getInstance(KEY_ALGORITHM);
		// 56 is the effective DES key size; getEncoded still returns 8 bytes, the extra bit of
		// each byte being parity.
		kg.init(56);
		SecretKey sk = kg.generateKey();
        return sk.getEncoded();
	}

	/**
	 * The position of each character is its six-bit digit value, 0 to 63.
	 */
	private static final String BASE64_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz*-";
    private static final char[] BASE64_CHARSET = BASE64_CHARS.toCharArray();

    /**
     * 将Base64编码的字符串解码为字节数组
     * @param base64
     * @return byte[]
     */
    public static byte[] fromBase64(String base64) throws Exception {
    	int len = base64.length();
    	if(len==0){
    		throw new Exception("Empty string");
    	}
		// x first holds one digit value per character plus one spare slot, then is rewritten in
		// place from the end so each four digits become three bytes right-aligned at x[len]; for
		// "10", x[2] becomes 0 | (1 & 0x03) << 6 = 64, and after leading zeros are skipped the
		// result is {64}.
		byte[] x = new byte[len+1];
		for(int i=0;i<len;i++){
			try{
				x[i] = (byte) BASE64_CHARS.indexOf(base64.charAt(i));
				
			}catch(Exception e){
				throw new Exception("Illegal character at #"+i);
			}
		}
		int j=len;
		// Walks digits from least significant: the last digit fills the low six bits of a byte and
		// the two low bits of the next digit complete it, and so on; the loop breaks as soon as
		// digits run out.
		for(int i=len-1;i>=0;i--){
			try{				
				x[j] = x[i];
				--i;
				if(i<0) {
					break;
				}
				x[j] |= (x[i] & 0x03) << 6;
				--j;
				x[j] = (byte) ((x[i] & 0x3C) >> 2);
				--i;
				if(i<0) {
					break;
				}
				x[j] |= (x[i] & 0x0F) << 4;
				--j;
				x[j] = (byte) ((x[i] & 0x30) >> 4);
				--i;
				if(i<0) {
					break;
				}
				x[j] |= (x[i])<<2;
				--j;
				x[j] = 0;
			}catch(Exception e){
				break;
			}
		}
		// Remove LEADING zeros
		try {
		// Skips the zero bytes ahead of the value; an all-zero input runs off the end of x, and
		// the catch returns a single zero byte.
		while(x[j]==0){
			j++;
		}
		} 
		catch (Exception e) {
			return new byte[1];
		}
		
		// Copy ready data;
		byte[] fin = new byte[len-j+1];
		// fin spans from the first nonzero byte to x[len] inclusive, hence len - j + 1 bytes.
		arraycopy(x,j,fin,0,len-j+1);

		return fin;
    }
    /**
     * Copies through a temporary array, so overlapping ranges in one array copy correctly; a null
     * source or destination makes it return without copying.
     */
    private static void arraycopy(byte[] src, int srcStart,byte[] dst,int dstStart,int len){
		if(dst==null) return;
		if(src==null) return;
		
		byte[] tmp = new byte[len];
		int i;
		//copy src to tmp;
		for(i=0;i<len;i++) tmp[i] = src[i+srcStart];
		//copy tmp to dst;
		for(i=0;i<len;i++) dst[i+dstStart] = tmp[i];
	}
    /**
     * Encodes groups of three bytes as four digits each; the first group holds the len % 3 leading
     * bytes right-aligned with zeros in front, so every later group is a full three bytes. For
     * {64}, b3 = 64 gives digits 0, 0, 1, 0, and dropping leading zeros yields "10".
     */
    public static String toBase64(byte[] in){
		boolean flag = false;
		int len = in.length;
		byte b1 = 0;
		byte b2 = 0;
		byte b3 = 0;
		switch(len%3){
			case 1:
				b3 = in[0];
				break;
			case 2:
				b2 = in[0];
				b3 = in[1];
				break;
			case 0:// Do nothing
			default:
				break;
		}
		String res = "";
		int idx;
		int left = len%3;
		while(1==1){
			// Get one char ...
			idx = (b1 & 0xFC) >> 2;
			// flag turns true at the first nonzero digit; digits before it are dropped, so the
			// output has no leading zeros.
			if(flag==true || idx!=0){
				res += BASE64_CHARSET[idx];
				flag = true;
			}
			// Get two char ...
			idx = ((b1)&0x03)<<4 | ((b2) & 0xF0)>>4;
			if(flag==true || idx!=0){
				res += BASE64_CHARSET[idx];
				flag = true;
			}
			// Get three char ...
			idx = (b2&0x0F)<<2 | (b3&0xC0)>>6;
			if(flag==true || idx!=0){
				res += BASE64_CHARSET[idx];
				flag = true;
			}
			// Get four char ...
			idx = b3 & 0x3F;
			if(flag==true || idx!=0){
				res += BASE64_CHARSET[idx];
				flag = true;
			}
			// left starts at len % 3, past the bytes already placed in the first group, so len -
			// left stays a multiple of three.
			if(left<len){
				try{
					b1 = in[left++];
					b2 = in[left++];
					b3 = in[left++];
				}catch(Exception e){
					break;
				}
			}else{
				break;
			}
		}
		// An input with no nonzero digit, including an empty array, encodes as "0".
		return (!flag)?("0"):res ;
	}
	
	public static void main(String[] argv) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		StringBuffer buffer = new StringBuffer();
		for(int i=0; i<20; i++){
			buffer.append(i);
		}
		
		String data = buffer.toString();
		System.err.println("data-->"+data);
		System.out.println("原文：" + data); 
		
		// The eight ASCII digits give exactly the 8 bytes DESKeySpec needs.
		byte[] key = "12345678".getBytes();
		System.out.println("会话密钥->12345678");
		byte[] encrypt = encrypt(data.getBytes(), key);
		System.out.println("加密后：" + toBase64(encrypt));
		System.out.println("解密后：" + new String(encrypt));
	}
	 
}
