/*
 * Supplies the fields of one payment result to static helpers, and parses the formats those
 * results arrive in. The constructor stores its bean in a static field, so every getter reads the
 * bean from the most recently built instance. Calling a getter before any instance exists throws
 * NullPointerException. parseToken splits a delimited key/value string, and extractTags pulls
 * element text out of XML by plain string search.
 */
package com.d.a.unipay;

import android.util.Log;

import com.talletia.traffic.beans.UniPayResultBean;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UniPayHelper {

	private static UniPayResultBean mUniPayResultData;
	//十一个参数
	public static final String[] fieldNames = { "MCODE", "MID", "DATE", "TIME", "PAYDAY",
			"RCODE", "DESC", "TOKEN", "SIGN", "ORDERID", "OMID" };

    public UniPayHelper(UniPayResultBean unipayResult) {
		// Overwrites the shared static bean, so creating a second helper changes what the first
		// one's getters return.
		mUniPayResultData = unipayResult;
	}

	/**
	 * 系统当前的时间
	 */
	public static String currentDate() {
		// Eight digits, year then month then day.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		Date curDate = new Date(System.currentTimeMillis());//获取当前时间
		return formatter.format(curDate).toString();
	}
	
	/**
	 * 系统当前时间
	 */
	public static String currentTime() {
		// Six digits in 24-hour time; 14:05:09 gives 140509.
		SimpleDateFormat formatter = new SimpleDateFormat("HHmmss");
		Date curDate = new Date(System.currentTimeMillis());//获取当前时间
		return formatter.format(curDate).toString();
	}

	/**
	 * 获取订单号（woorderid）
	 */
	public static String getOrderId() {
		return mUniPayResultData.getWoorderid();
	}

    /**拆分woorderid
	 * 去掉订单号的前6位，返回剩余部分
	 */
	public static String getOrderIdSuffix() {
		// Drops the first six characters: "ABCDEF123" gives "123". An order id shorter than six
		// characters throws StringIndexOutOfBoundsException.
		return getOrderId().substring(6);
	}

	/**
	 * 根据用户的手机号码获取处理后的号码
	 * @return
	 */
	public static String getEncryptedMdn() {
        String phone = mUniPayResultData.getMdn();
		return PhoneNumberUtil.getInstance().removeCountryCode(phone);
	}
	
    public static String getCallbackUrl() {
        return mUniPayResultData.getCallbackURL();
    }

    public static String getConsumePrice() {
        return mUniPayResultData.getConsumePrice();
    }

    public static String getAppId() {
        return mUniPayResultData.getAppid();
    }

	/**
	 * 提取token值
	 * @param token
	 * @return
	 */
	public static Map<String, String> parseToken(String token) {
		Log.i("dev.user","\u5f00\u59cb\u89e3\u6790TOKEN");
		// Pairs are separated by the literal text "&lt;hi:$$&gt;", with the dollars escaped for
		// the regex. Key and value are separated by "&lt;hi:=&gt;".
		// "A&lt;hi:=&gt;1&lt;hi:$$&gt;B&lt;hi:=&gt;2" gives {A=1, B=2}.
		String[] tokenArray = token.split("\\&lt\\;hi:\\$\\$\\&gt\\;");
		
		for (int i = 0; i < tokenArray.length; i++) {
			Log.i("dev.user","\u7b2c" + i + "\u9879\uff1a" + tokenArray[i]);
		}
		
		Map<String, String> paraMap = new HashMap<String, String>();
		// A later pair with the same key replaces an earlier one. A segment without the key/value
		// separator has no index 1, so the access throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < tokenArray.length; i++) {
			String[] oneTokenArray = tokenArray[i].split("&lt;hi:=&gt;");
			paraMap.put(oneTokenArray[0], oneTokenArray[1]);//将键值对加入到要返回的Map中
			Log.i("dev.user", oneTokenArray[0] + ":" + oneTokenArray[1]);
		}
		return paraMap;
	}

	/**
	 * 提取不具有相同层级的XML标签中的内容(xml中标签没有重名的)
	 * @param fieldTags   需要提取的标签列表
	 * @param xml		  需要提取的XML文件内容
	 * @return	放回一个Map，其中键就是标签，值就是标签中的内容
	 */
	public static Map<String,String> extractTags(final String[] fieldTags, String xml) {
		final Map<String, String> tagMap = new HashMap<String, String>();
		
		// A null document gives an empty map.
		if (xml == null || xml.trim() == null)
			return tagMap;
		
		String tagValue = null;
		int start, end;
		for (String tag : fieldTags) {
			// Only the first opening tag and the first closing tag are used. A tag not found is
			// left out of the map, not stored as null.
			start = xml.indexOf("<" + tag + ">");
			end = xml.indexOf("</" + tag + ">");
			if (start > 0 && end > 0) {
				int length = ("<" + tag + ">").length();
				// Takes the text between the end of the opening tag and the start of the closing
				// one. For "<R><RCODE>00</RCODE></R>", start is 3, the tag length is 7 and end is
				// 12, so RCODE maps to "00".
				tagValue = xml.substring(start + length, end);
				tagMap.put(tag, tagValue);
			}
		}
		return tagMap;
	}
}
