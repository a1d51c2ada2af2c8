/*
 * A shared, lazily created instance reads a number from TrafficSourceFactory source 0 and
 * normalizes it with the configured country code. getPhoneNumber, getUserNumber and getLocalNumber
 * all return that same value. removeCountryCode strips a leading 86 prefix from a valid mobile
 * number, and addCountryCode prefixes the code.
 */
package com.talletia.traffic.util;

import android.util.Log;

import com.welveren.gmcchh.util.TrafficSourceFactory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 从多种数据源获取手机号码
 */
public class PhoneNumberUtil implements TextProvider {
	private static PhoneNumberUtil instance;

	public static synchronized PhoneNumberUtil getInstance() {
		if (instance == null) {
			instance = new PhoneNumberUtil();
		}
		return instance;
	}

	@Override
	public String getValue() {
		String phoneNumber = TrafficSourceFactory.getInstance()
				.getSource(0).getTraffic();
		String countryCode = TrafficConfig.getCountryCode();
		// If the number or the country code is null, the result is "" rather than null. Otherwise
		// every '+' is removed and the code is prefixed unless already present: with code "86",
		// both "+8613912345678" and "13912345678" become "8613912345678".
		if(phoneNumber != null && countryCode != null){
			phoneNumber = phoneNumber.replace("+", "").trim();
			if (!phoneNumber.startsWith(countryCode)) {
				phoneNumber = countryCode + phoneNumber;
			}
		}else{
			phoneNumber = "";
		}
		return phoneNumber;
	}

	public String getPhoneNumber() {
		return getValue();
	}

	public String getUserNumber() {
		return getValue();
	}

	public String getLocalNumber() {
		return getValue();
	}

	public String removeCountryCode(String phoneNumber) {
		String correctPhoneNum = phoneNumber;
		if (phoneNumber != null) {
			// Accepts an optional "+86" or "86" followed by 1 and ten digits. Other input is
			// logged and returns null, and a null input also returns null.
			String regExp = "^((\\+{0,1}86){0,1})1[0-9]{10}"; // 正则表达式的匹配规则
			Pattern p = Pattern.compile(regExp);
			Matcher m = p.matcher(phoneNumber);
			if (m.matches()) {
				String regexReplace = "^((\\+{0,1}86){0,1})"; // 正则表达式的匹配规则
				Pattern pReplace = Pattern.compile(regexReplace);
				Matcher mReplace = pReplace.matcher(phoneNumber);
				StringBuffer sbr = new StringBuffer();
				// The pattern is anchored at the start, so only a leading prefix is removed, e.g.
				// "+8613912345678" becomes "13912345678".
				boolean result = mReplace.find();
				while (result) {
					mReplace.appendReplacement(sbr, "");
					result = mReplace.find();
				}
				mReplace.appendTail(sbr);
				correctPhoneNum = sbr.toString();
			} else {
				correctPhoneNum = null;
				Log.e("phone.trace",
						"CmccShopUtilImpl.phoneNumberRemove86 ："
								+ " The format of phoneNum " + phoneNumber
								+ "  is not correct!Please correct it");
			}
		}
		return correctPhoneNum;
	}
	public String addCountryCode(String phoneNumber){
		String countryCode = TrafficConfig.getCountryCode();
		if(phoneNumber != null && countryCode != null){
			phoneNumber = phoneNumber.replace("+", "").trim();
			// A number that is 19 characters long after stripping '+' is left unchanged; any other
			// number gets the code unless it already starts with it.
			if (19 != phoneNumber.length()
					&& !phoneNumber.startsWith(countryCode)) {
				phoneNumber = countryCode + phoneNumber;
			}
		}else{
			phoneNumber = "";
		}
		return phoneNumber;
	}
}
