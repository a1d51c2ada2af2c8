package com.talletia.traffic.contact.util;

/**
 * 通讯录排序标签（拼音排序键，如 "ZHANG san"）的首字母：A-Z 之一，其他开头一律为 "#"
 */
public class SortKeyUtil {

	public static String getSortLetter(String label) {
		if (label == null || label.trim().length() == 0) {
			return "#";
		}
		String letter = label.trim().substring(0, 1).toUpperCase();
		if (letter.charAt(0) >= 'A' && letter.charAt(0) <= 'Z') {
			return letter;
		}
		return "#";
	}
}
