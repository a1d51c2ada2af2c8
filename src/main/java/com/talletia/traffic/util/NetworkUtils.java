/*
 * Static helpers for network, device and IPv4 checks, plus instance methods for time differences
 * and contact lookup. isValidIp gates isIpInSections, which compares binary prefixes built by
 * ipToBinary. checkWhiteList, by contrast, tests a numeric address against ranges from
 * WhiteListManager. fetchNetworkTime hands its work to NetworkTimeThread, and the contact lookups
 * read the list and map held by CrashApplication.
 */
package com.talletia.traffic.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.talletia.traffic.beans.WhiteListItem;
import com.talletia.traffic.contact.util.ContactBean;
import com.talletia.traffic.crash.CrashApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 网络类
 */
public class NetworkUtils {

    private CrashApplication myApp;
    private final String probeUrl = "http://www.baidu.com";

	/**
	 * 获取设备IP地址
	 * @return
	 */
    public static String getLocalIpAddress() {
        // Returns the first non-loopback IPv4 address in interface enumeration order, as dotted
        // text. Finding none gives an empty string, and so does any exception, including one from
        // a null interface list.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                        .hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception ex) {
            return "";
        }
        return "";
    }
    
    
	/**
	 * 获取SubscriberId
	 * @param 
	 * @return
	 */
	public static String getSubscriberId2(Context context) {
		// Reads the SIM subscriber id through TelephonyManager, and the result can be null.
		TelephonyManager tm =(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();
	}
    
    
    // IP地址转为二进制字符串，每段补足8位
    static public String ipToBinary(String ip) {
        String[] ipArr = ip.split("\\.");
        String ipBinary = "";
        DecimalFormat df = new DecimalFormat("00000000");
        for (int i = 0; i < ipArr.length; i++) {
            ipArr[i] = Integer.toBinaryString(Integer.parseInt(ipArr[i]));
            ipBinary = ipBinary + df.format(Integer.parseInt(ipArr[i]));
        }
        return ipBinary;
    }

    static public boolean isIpInSections(String ip, String[] sections) {
        String[] ipArr = null;
        if (isValidIp(ip)) {
            ipArr = ip.split("\\.");
        } else {
            return false;
        }

        String[][] sectionsArr = new String[sections.length][];
        for (int i = 0; i < sections.length; i++) {
            sectionsArr[i] = sections[i].split("/");
        }

        String ipBinary = ipToBinary(ip);
        String[] sectionBinary = new String[sections.length];
        for (int i = 0; i < sectionsArr.length; i++) {
            try {
                sectionBinary[i] = ipToBinary(sectionsArr[i][0]);
            } catch (Exception e) {
                Log.i("jun.xu","section数组格式不对");
                return false;
            }

            if (ipBinary.substring(0, Integer.parseInt(sectionsArr[i][1]))
                    .equals(sectionBinary[i].substring(0, Integer.parseInt(sectionsArr[i][1])))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 0 when src_ip, read as a decimal number, lies in some item's range, 2 when it is not
     * a number, and 3 otherwise. For whole-number bounds the test is inclusive: with begin 100 and
     * end 200, both 100 and 200 pass, but 201 fails because 201 < 201 is false. The whitelist is
     * refreshed first only while no user is logged in.
     */
    public static int checkWhiteList(Context context, String src_ip) {
        WhiteListManager whitelistMaker = new WhiteListManager(context);
        // 未登录时刷新白名单
        if (!ActivityStack.getInstance().isLoggedIn()) {
            whitelistMaker.refreshWhiteList();
        }
        List<WhiteListItem> whiteList = whitelistMaker.getWhiteList();
        Long src_ipVal = 0L;
        try {
            src_ipVal = Long.parseLong(src_ip);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 2;
        }

        Iterator<WhiteListItem> it = whiteList.iterator();
        while (it.hasNext()) {
            WhiteListItem item = it.next();
            if (src_ipVal + 1 > item.getBeginsection()
                    && src_ipVal < item.getEndsection() + 1) {
                return 0;
            }
        }
        return 3;
    }
    
    
    /**
     * Device id from TelephonyManager; isWhitelistedDevice uses it as its lookup key.
     */
    public static String getImei(Context context) {
		TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return phoneMgr.getDeviceId();
	}
    
    
    /**
     * True only when there are four dot-separated parts, each from 0 to 255. A non-numeric part,
     * as in "1.2.x.4", throws NumberFormatException rather than returning false. String.split
     * drops trailing empty strings, so "1.2.3.4." also counts as four parts.
     */
    public static boolean isValidIp(String ip) {
        String[] ipSegs = ip.split("\\."); // 点号在正则中需转义
        if (ipSegs.length == 4) {
            for (int i = 0; i < ipSegs.length; i++) {
                if (Integer.parseInt(ipSegs[i]) < 0
                        || 255 < Integer.parseInt(ipSegs[i])) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }
    
	/**
	 * Returns the active network's extra info. When there is no active network, or the extra info
	 * is null, it returns a fixed Chinese message saying no network info was obtained.
	 */
	public static String getNetworkExtraInfo(Context context) {
		ConnectivityManager mConnectivityManager = null;
		mConnectivityManager = (ConnectivityManager) context
				.getSystemService(context.CONNECTIVITY_SERVICE);
		NetworkInfo mActiveNetInfo = mConnectivityManager
				.getActiveNetworkInfo();
		String info = "手机未取到网络信息";
		if (mActiveNetInfo != null) {
			info = mActiveNetInfo.getExtraInfo();
			if (info == null) {
				info = "手机未取到网络信息";
			}
			return info;
		} else {
			return info;
		}

	}
	
	/**
	 * Ignores the context and returns the same fixed user-agent string on every call.
	 */
	public static String getUserAgent(Context context) {
		String userAgent = "Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6";
		return userAgent;

	}
	
	/**
	 * False when there is no active network or it reports itself unavailable; whether it is
	 * actually connected is not checked.
	 */
	public static boolean isNetworkAvailable(Context context) {
		
    	ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    	if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
    		return false;
    	} else {
    		return true;
    	}	
		
	}
	
	/**
	 * Same test as isNetworkAvailable, but the active network must also be TYPE_MOBILE, so an
	 * available Wi-Fi network gives false.
	 */
	public static boolean isMobileNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo == null || !activeNetInfo.isAvailable() ) {
			return false;
		} else {
			//是否为移动数据
			return activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE;
		} 		
		
	}
	
	/**
	 * True only when the device id is a key in the fixed table below, whose values matter only by
	 * being non-null. A null device id finds no entry.
	 */
	public static boolean isWhitelistedDevice(Context context) {
		String imei = getImei(context);
		AppLogger.logDebug("PhoneInfoUtil", "imei:"+imei);
		boolean legalImei =false;
		Map<String, String> dicLegalImeis = new HashMap<String, String>();
		dicLegalImeis.put("A0000047A5A628", "1");
		dicLegalImeis.put("860233010083497", "1");
		dicLegalImeis.put("862327023850740","1");
		dicLegalImeis.put("35460207792156","1");
		dicLegalImeis.put("863985024365213","1");
		dicLegalImeis.put("863654023986854","1");
		dicLegalImeis.put("865721010003130","1");
		dicLegalImeis.put("863175026572129","1");
		dicLegalImeis.put("863175026572129","1");
		dicLegalImeis.put("A000004E0F66004","1");

		String value = dicLegalImeis.get(imei);
		if (value != null) {
			legalImei = true;
		}
		return legalImei;
	}
	
    /**
     * Parses sDate1 as yyyy-MM-dd HH:mm:ss in the default time zone and returns its millis minus
     * date2, with a floor of 0. If date2 is later, it is clamped to sDate1 and the result is 0; if
     * sDate1 is one minute after date2, the result is 60000. An unparseable string also returns 0.
     */
    public long getMillisDiff(String sDate1, long date2) {
		SimpleDateFormat simpleDf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar mCalendar = Calendar.getInstance();
		try {
			mCalendar.setTime(simpleDf.parse(sDate1));
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}		
		long date1 = mCalendar.getTimeInMillis(); 
		
    	if (date2 > date1)
    		date2 = date1;
    	return date1 - date2;
    }
    
    /**
     * 获取联系人名称
     * @param phone
     * @return 
     */
    public String getContactName(Context context, String phone) {
    	// Strips spaces, plus signs, hyphens and no-break spaces, then removes a leading 86, and
    	// returns the name of the first contact whose number equals the result exactly. For
    	// example, "+86 123-4567" becomes "1234567". The result is null for a null phone, an empty
    	// contact list, or no match.
    	String contactName = null;
    	if (phone != null) {
    		myApp = (CrashApplication)context.getApplicationContext();
    		if (myApp.getContactBeanList().size() == 0) {
    			return null;
    		} else {
    			String patternTel = phone.replace(" ", "").replace("+", "").replace("-", "")
    				.replace("\u00a0", "");
    			String standardTel;
    			if (patternTel.indexOf("86") == 0) {
    				standardTel = patternTel.substring(2);    
    			} else {
    				standardTel = patternTel;
    			}
    			for (ContactBean cb : myApp.getContactBeanList()) {
    				if (standardTel.equals(cb.getNumber())) {
    					contactName = cb.getName();
    					break;
    				}
    			}
    		}
    	}			
			
    	return contactName;
    }
    
    /**
     * 获取当前网络时间-毫秒
     */
    public void fetchNetworkTime(Handler handler) {
    	// Returns immediately. The time arrives later as a handler message, or never if the
    	// request fails.
    	NetworkTimeThread ntpThread = new NetworkTimeThread(this, handler);
    	ntpThread.start();	
    }

    
    /**
     * 删除号码中的"+"及开头的"86"，根据联系人表查找联系人姓名。
     * 
     * @param context
     * @param number
     * @return
     */
    public String lookupContactName(Context context, String number) {
    	
    	// Removes every plus sign and one leading 86 but keeps spaces and hyphens, then returns
    	// whatever the application's contact map holds for that key, or null.
    	if (number == null)
    		return null;
    	
    	String patternTel = number.replaceAll("\\+", "");
    	
    	// 去除号码开头的"86"
    	if (patternTel.startsWith("86"))
    		patternTel = patternTel.replaceFirst("86", "");
    	
    	return ((CrashApplication)context.getApplicationContext()).getContactBeanMap()
    			.get(patternTel);
    }
}
