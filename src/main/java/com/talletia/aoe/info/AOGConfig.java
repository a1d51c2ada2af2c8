/*
 * Holds the service's connection and device settings as public static fields and keeps them in
 * step with a name-value store reached through CommConfigXML. getInstance must run first. It
 * records the context that the save methods use. When no Version entry exists, it seeds the store
 * with defaults and phone identifiers. It then loads every stored entry back into the statics.
 * Callers change the statics directly or through the setters, and nothing reaches the store until
 * a saveConfig overload runs. getServerIp and getServerPort read the store itself, so they see
 * only saved gateway values.
 */
package com.talletia.aoe.info;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.talletia.aoe.tool.CommConfigXML;
import com.talletia.traffic.util.Md5Util;

/**
 * service parameter
 * 
 */
public class AOGConfig extends Application {
	@SuppressWarnings("unused")
	private final static String TAG = "AOGConfig";

	/**
	 * Built once by getInstance. While it is non-null, later calls skip both seeding and loading,
	 * so the statics are never reread from the store after that.
	 */
	private static AOGConfig instance = null;
	/**
	 * Replaced on every getInstance call, even after the instance exists; both saveConfig
	 * overloads write through whichever context was passed last.
	 */
	private static Context context = null;

	public static int encrypt = 0;

	/**
	 * The 16 bytes of "Content-Length: " in the platform default charset.
	 */
	public static byte[] bConLen = new String("Content-Length: ").getBytes(); // 内容长度

	public static String version = "1.0"; // 版本
	public static String apn = "GPRS"; // APN设置
	public static String spId = "1234"; // SPID
	public static String spIdPWD = "1234"; // SPID密码
	public static String contentEncoding = "gzip"; // 内容编码
	public static String accessNumber = "13000000000"; // 接入号码
	public static String gatewayIp = "10.46.179.3"; // 网关IP地址
	public static int gatewayPort = 9001; // 网关端口

	public static String proxyIp = "10.46.173.159"; // 代理IP地址
	public static int proxyPort = 6502; // 代理端口

	public static String dnsIp = "10.46.179.1"; // DNS服务器地址
	public static int dnsPort = 9001; // DNS端口

	// 0为未注册 1已注册
	public static int hasRegDNS = 0;

	public static int sendTimeout = -1;
	public static int recvTimeout = -1;
	public static int logLevel = 1;

	public static int bufferSize = 0; // 缓冲大小 单位字节
	/**
	 * Holds 65535 only until getInstance runs: a first run stores 8192, and the load step then
	 * replaces this value with it.
	 */
	public static int maxLength = 65535; // 最大长度

	/**
	 * Set from the MD5DeviceId entry, which a first run fills with the MD5 of the device id
	 * followed by Build.SERIAL.
	 */
	public static String md5DeviceId;
	public static String imei = ""; // 手机IMEI
	public static String imsi = "";		// 手机IMSI
	public static String serialNum = ""; // 手机序列号
	public static int smsSendCount = 0; // 手机发送SMS次数
	public static String mobileType = ""; // 手机型号

	/**
	 * A first run stores 3, but loading falls back to 0 if the EnvType entry is absent.
	 * setEnvTypes does not change this field.
	 */
	public static int envType = 3; // 设置环境的类型

	/**
	 * The instance is assigned before any loading. If a stored numeric entry is not a plain
	 * integer, Integer.parseInt throws NumberFormatException part way through, and later calls
	 * return the instance without loading again.
	 */
	public static AOGConfig getInstance(Context cx) {
		context = cx;
		if (instance == null) {
			instance = new AOGConfig();
			// 首次运行时写入默认配置
			if (CommConfigXML.getInstance(context).getValueByName( "Version", "").equals("")) {
				CommConfigXML.getInstance(context).setValueByName("Version", "1.0");
				CommConfigXML.getInstance(context).setValueByName("DnsIp", dnsIp);
				CommConfigXML.getInstance(context).setValueByName("DnsPort", String.valueOf(dnsPort));
				CommConfigXML.getInstance(context).setValueByName("GatewayIp", gatewayIp);
				CommConfigXML.getInstance(context).setValueByName("GatewayPort", String.valueOf(gatewayPort));
				CommConfigXML.getInstance(context).setValueByName("ProxyIp", proxyIp);
				CommConfigXML.getInstance(context).setValueByName("ProxyPort", String.valueOf(proxyPort));
				CommConfigXML.getInstance(context).setValueByName("Apn", "GPRS");
				CommConfigXML.getInstance(context).setValueByName("SpId", "1234");
				CommConfigXML.getInstance(context).setValueByName("SpIdPWD", "1234");
				CommConfigXML.getInstance(context).setValueByName("ContentEncoding", "gzip");
				CommConfigXML.getInstance(context).setValueByName("HasRegDNS", "0");
				CommConfigXML.getInstance(context).setValueByName("SendTimeout", "-1");
				CommConfigXML.getInstance(context).setValueByName("RecvTimeout", "-1");
				CommConfigXML.getInstance(context).setValueByName("LogLevel", "1");
				CommConfigXML.getInstance(context).setValueByName("BufferSize", "0");
				// Seeded as 8192, not from the maxLength field.
				CommConfigXML.getInstance(context).setValueByName("MaxLength", "8192");
				CommConfigXML.getInstance(context).setValueByName("SmsSendCount", "0");
			    CommConfigXML.getInstance(context).setValueByName("EnvType",String.valueOf(envType));
			    
				// 获取手机记录值
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				CommConfigXML.getInstance(context).setValueByName("IMEI", tm.getDeviceId());
				CommConfigXML.getInstance(context).setValueByName("SerialNum", Build.SERIAL);
				// String concatenation turns a null device id into the text null, so the hash
				// input is never null. For id 123 and serial AB, the input is 123AB.
				String s = tm.getDeviceId() + Build.SERIAL;
				String md5s = Md5Util.md5(s);
				CommConfigXML.getInstance(context).setValueByName("MD5DeviceId", md5s);
				CommConfigXML.getInstance(context).setValueByName("MobileType", Build.MODEL);
			}

			// Every entry is read back, including those just seeded, so the statics end up
			// matching the store rather than their initializers.
			version = CommConfigXML.getInstance(context).getValueByName("Version", "");
			dnsIp = CommConfigXML.getInstance(context).getValueByName("DnsIp", dnsIp);
			gatewayIp = CommConfigXML.getInstance(context).getValueByName("GatewayIp", gatewayIp);
			proxyIp = CommConfigXML.getInstance(context).getValueByName("ProxyIp", proxyIp);
			// These fallbacks (6500, 6503) apply only when a key is absent, and they differ from
			// the 9001 values a first run seeds.
			gatewayPort = Integer.parseInt(CommConfigXML.getInstance(context).getValueByName("GatewayPort", "6500"));
			proxyPort = Integer.parseInt(CommConfigXML.getInstance(context).getValueByName("ProxyPort", "6500"));
			dnsPort = Integer.parseInt(CommConfigXML.getInstance(context).getValueByName("DnsPort", "6503"));
			apn = CommConfigXML.getInstance(context).getValueByName("Apn", "GPRS");
			spId = CommConfigXML.getInstance(context).getValueByName("SpId", "1234");
			spIdPWD = CommConfigXML.getInstance(context).getValueByName("SpIdPWD", "1234");
			contentEncoding = CommConfigXML.getInstance(context).getValueByName("ContentEncoding", "gzip");
			hasRegDNS = Integer.parseInt(CommConfigXML.getInstance(context).getValueByName("HasRegDNS", "0"));
			sendTimeout = Integer.parseInt(CommConfigXML.getInstance(context).getValueByName("SendTimeout", "-1"));
			recvTimeout = Integer.parseInt(CommConfigXML.getInstance(context).getValueByName("RecvTimeout", "-1"));
			logLevel = Integer.parseInt(CommConfigXML.getInstance(context).getValueByName("LogLevel", "1"));
			bufferSize = Integer.parseInt(CommConfigXML.getInstance(context).getValueByName("BufferSize", "0"));
			maxLength = Integer.parseInt(CommConfigXML.getInstance(context).getValueByName("MaxLength", "8192"));
			smsSendCount = Integer.parseInt(CommConfigXML.getInstance(context).getValueByName("SmsSendCount", "0"));
			
			imei = CommConfigXML.getInstance(context).getValueByName("IMEI", "");
			serialNum = CommConfigXML.getInstance(context).getValueByName("SerialNum", "");
			md5DeviceId = CommConfigXML.getInstance(context).getValueByName("MD5DeviceId", "");
			// Falls back to the current Build.MODEL rather than an empty string.
			mobileType = CommConfigXML.getInstance(context).getValueByName("MobileType", Build.MODEL);
		    envType = Integer.parseInt(CommConfigXML.getInstance(context).getValueByName("EnvType", "0"));
		}
		return instance;
	}

	/**
	 * Reads the stored GatewayIp and uses the in-memory gatewayIp only when no entry exists, so
	 * setGatewayIp alone does not change the result.
	 */
	public static String getServerIp(Context context) {
		String ip = CommConfigXML.getInstance(context).getValueByName("GatewayIp", gatewayIp);
		return ip;
	}

	/**
	 * Same lookup for the port; a non-numeric stored value makes parseInt throw
	 * NumberFormatException.
	 */
	public static int getServerPort(Context context) {
		String port = CommConfigXML.getInstance(context).getValueByName("GatewayPort", String.valueOf(gatewayPort));
		return Integer.parseInt(port);
	}

	/**
	 * Writes the statics back under the same keys getInstance reads, so the next load sees them.
	 * It relies on the context set by getInstance. String.valueOf turns a null identifier into the
	 * stored text null.
	 */
	public static void saveConfig() {
		CommConfigXML.getInstance(context).setValueByName("Version", version);
		CommConfigXML.getInstance(context).setValueByName("DnsIp", dnsIp);
		CommConfigXML.getInstance(context).setValueByName("GatewayIp", gatewayIp);
		CommConfigXML.getInstance(context).setValueByName("ProxyIp", proxyIp);
		CommConfigXML.getInstance(context).setValueByName("GatewayPort", String.valueOf(gatewayPort));
		CommConfigXML.getInstance(context).setValueByName("ProxyPort", String.valueOf(proxyPort));
		CommConfigXML.getInstance(context).setValueByName("DnsPort", String.valueOf(dnsPort));
		CommConfigXML.getInstance(context).setValueByName("Apn", apn);
		CommConfigXML.getInstance(context).setValueByName("SpId", spId);
		CommConfigXML.getInstance(context).setValueByName("SpIdPWD", spIdPWD);
		CommConfigXML.getInstance(context).setValueByName("ContentEncoding", contentEncoding);
		CommConfigXML.getInstance(context).setValueByName("HasRegDNS", String.valueOf(hasRegDNS));
		CommConfigXML.getInstance(context).setValueByName("SendTimeout", String.valueOf(sendTimeout));
		CommConfigXML.getInstance(context).setValueByName("RecvTimeout", String.valueOf(recvTimeout));
		CommConfigXML.getInstance(context).setValueByName("LogLevel", String.valueOf(logLevel));
		CommConfigXML.getInstance(context).setValueByName("BufferSize", String.valueOf(bufferSize));
		CommConfigXML.getInstance(context).setValueByName("MaxLength", String.valueOf(maxLength));
		CommConfigXML.getInstance(context).setValueByName("SmsSendCount", String.valueOf(smsSendCount));
		
		CommConfigXML.getInstance(context).setValueByName("IMEI", String.valueOf(imei));
		CommConfigXML.getInstance(context).setValueByName("SerialNum", String.valueOf(serialNum));
		CommConfigXML.getInstance(context).setValueByName("MD5DeviceId", String.valueOf(md5DeviceId));
		CommConfigXML.getInstance(context).setValueByName("MobileType", mobileType);
	    CommConfigXML.getInstance(context).setValueByName("EnvType",String.valueOf(envType));
	}

	/**
	 * Sets the gateway address and port, then writes the same entries as saveConfig(). gatewayIp
	 * is assigned before the port is parsed, so a non-numeric port throws NumberFormatException
	 * and leaves the new address in memory with nothing written.
	 */
	public static void saveConfig(String ip, String port) {
		gatewayIp = ip;
		gatewayPort = Integer.parseInt(port);
		CommConfigXML.getInstance(context).setValueByName("Version", version);
		CommConfigXML.getInstance(context).setValueByName("DnsIp", dnsIp);
		CommConfigXML.getInstance(context).setValueByName("GatewayIp", gatewayIp);
		CommConfigXML.getInstance(context).setValueByName("ProxyIp", proxyIp);
		CommConfigXML.getInstance(context).setValueByName("GatewayPort", String.valueOf(gatewayPort));
		CommConfigXML.getInstance(context).setValueByName("ProxyPort", String.valueOf(proxyPort));
		CommConfigXML.getInstance(context).setValueByName("DnsPort", String.valueOf(dnsPort));
		CommConfigXML.getInstance(context).setValueByName("Apn", apn);
		CommConfigXML.getInstance(context).setValueByName("SpId", spId);
		CommConfigXML.getInstance(context).setValueByName("SpIdPWD", spIdPWD);
		CommConfigXML.getInstance(context).setValueByName("ContentEncoding", contentEncoding);
		CommConfigXML.getInstance(context).setValueByName("HasRegDNS", String.valueOf(hasRegDNS));
		CommConfigXML.getInstance(context).setValueByName("SendTimeout", String.valueOf(sendTimeout));
		CommConfigXML.getInstance(context).setValueByName("RecvTimeout", String.valueOf(recvTimeout));
		CommConfigXML.getInstance(context).setValueByName("LogLevel", String.valueOf(logLevel));
		CommConfigXML.getInstance(context).setValueByName("BufferSize", String.valueOf(bufferSize));
		CommConfigXML.getInstance(context).setValueByName("MaxLength", String.valueOf(maxLength));
		CommConfigXML.getInstance(context).setValueByName("SmsSendCount", String.valueOf(smsSendCount));

		CommConfigXML.getInstance(context).setValueByName("IMEI", String.valueOf(imei));
		CommConfigXML.getInstance(context).setValueByName("SerialNum", String.valueOf(serialNum));
		CommConfigXML.getInstance(context).setValueByName("MD5DeviceId", String.valueOf(md5DeviceId));
		CommConfigXML.getInstance(context).setValueByName("MobileType", mobileType);
	    CommConfigXML.getInstance(context).setValueByName("EnvType",String.valueOf(envType));
	}

	/**
	 * Changes memory only; the value reaches the store through saveConfig, which is what
	 * getServerIp reads.
	 */
	public static void setGatewayIp(String gatewayIpStr) {
		gatewayIp = gatewayIpStr;
	}

	/**
	 * Like setGatewayIp, this changes memory only and needs a saveConfig call to persist.
	 */
	public static void setGatewayPort(int gatewayPortInt) {
		gatewayPort = gatewayPortInt;
	}

	/** 设置服务器环境的类型 */
	public static void setEnvTypes(int env) {
		// Only dnsIp and dnsPort change, and only in memory; envType and the store stay untouched
		// until saveConfig. Values outside 0 to 3, such as -1 or 7, take the same address as 3,
		// and every case sets port 6503.
		switch (env) {
		case 0:
			dnsIp = "203.0.113.1";
			dnsPort = 6503;
			break;
		case 1:
			dnsIp = "203.0.113.2";
			dnsPort = 6503;
			break;
		case 2:
			dnsIp = "203.0.113.3";
			dnsPort = 6503;
			break;
		case 3:
			dnsIp = "203.0.113.4";
			dnsPort = 6503;
			break;
		default:
			dnsIp = "203.0.113.4";
			dnsPort = 6503;
			break;
		}
	}
}
