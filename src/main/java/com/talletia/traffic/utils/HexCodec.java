package com.talletia.traffic.utils;

public class HexCodec {

	private static final char[] DIGITS = "0123456789abcdef".toCharArray();

	public static String encode(byte[] data) {
		StringBuffer sb = new StringBuffer(data.length * 2);
		for (int i = 0; i < data.length; i++) {
			sb.append(DIGITS[(data[i] >> 4) & 0x0f]);
			sb.append(DIGITS[data[i] & 0x0f]);
		}
		return sb.toString();
	}

	public static byte[] decode(String hex) {
		int len = hex.length() / 2;
		byte[] data = new byte[len];
		for (int i = 0; i < len; i++) {
			int hi = Character.digit(hex.charAt(2 * i), 16);
			int lo = Character.digit(hex.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0) {
				throw new IllegalArgumentException("not a hex string: " + hex);
			}
			data[i] = (byte) ((hi << 4) | lo);
		}
		return data;
	}
}
