/*
 * Static helpers for splitting strings, formatting the current local time as compact digit
 * strings, and checking that input is made only of ASCII letters and digits or only of digits.
 * Both validators reject null or blank input first, then delegate to patternMatch, which compiles
 * the regex on each call and requires the whole string to match.
 */
package com.talletia.aoe.tool;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description: 定义有关字符串操作、数组操作的常用方法。
 */
public class AOEUtils {
	
	private final static String TAG = "AOEUtils";
	
	public static String[] convertStrToArray(String str, String regex) {
		String[] array = null;
		try {
			// A null str or a malformed regex throws here; the catch logs it and the method
			// returns null instead of an array. Trailing empty pieces are dropped, so "a,b,,"
			// split on "," gives ["a","b"].
			array = str.split(regex); // 注意regex，分割字符串时regex不允许包括在正则表达式里有特殊意义的字符，如：. \ *等，如果想分割这些特殊字符还要在比如点的前面加上两个反斜杠。
		} catch (Exception ex) {
			Log.e(TAG, "convertStrToArray():Exception:" + ex.getMessage());
		}
		return array;
	}
	/**
	 * 获得时间（时分秒格式）
	 * @return
	 */
	public static String getNowHour(){
		Date NowTime = new Date();
		// HH is the 24-hour clock, so 21:05:07 gives "210507".
		SimpleDateFormat myHour = new SimpleDateFormat("HHmmss");  //标准时间
		return myHour.format(NowTime);
	}
	
	/**
	 * 获得YMD的当前时间
	 * @return
	 */
	public static String getNowYear(){
		Date formatDate = new Date();
		// Yields eight digits: four-digit year, then zero-padded month and day.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");  //标准时间
		return formatter.format(formatDate);
	}
	
	/**
	 * 验证输入字符是否为数字和字母的格式
	 * @param str
	 * @return
	 */
	public static boolean validateNumAndLetter(String str) {
		// Only blank input is trimmed for this check; other input goes to the regex untrimmed, so
		// " ab1" returns false.
		if (str == null || "".equals(str.trim())) {
			return false;
		} else {
			String expr = "^[a-zA-Z0-9]+$";
			return patternMatch(expr, str);
		}
	}
	
	/**
	 * 验证输入字符是否为数字格式
	 * @param str
	 * @return
	 */
	public static boolean validateNum(String str) {
		if (str == null || "".equals(str.trim())) {
			return false;
		} else {
			String expr = "^[0-9]+$";
			return patternMatch(expr, str);
		}
	}
	
	/**
	 * 正则表达式处理
	 * 
	 * @param expr
	 * @param value
	 * @return
	 */
	private static boolean patternMatch(String expr, String value) {
		Pattern pattern = Pattern.compile(expr);
		Matcher matcher = pattern.matcher(value);
		// matches() tests the whole value, so a single character outside the class makes the
		// result false.
		return matcher.matches();
	}

}
