/*
 * Holds shared client settings: version strings, network and APN names, keys for stored
 * configuration values, and limits for retries, queue size, notifications and wait times.
 */
package com.talletia.aoe;

public class ConstantParameter {
	
	/**
	 * This field is not final, so any code can change the shared interval at run time. It starts
	 * at 30000, written as 30 * 1000.
	 */
	public static int                 ACT_INTERVAL           = 30 * 1000;
	public static final String AOE_VERSION          = "ZXUMAP-AOEPV3.02.02U01";
	public static final String AOE_VER          = "0105";
	public static final String AOE_VR_DATE          = "2014/09/03";
	/**
	 * NetworkSwitcher writes these two names into AOGConfig.apn, and isNetTypeChanged compares the
	 * stored value against them.
	 */
	public static final String NET_GPRS             = "GPRS";
	public static final String NET_WIFI             = "WIFI";
	public static final String APN_CMWAP            = "CMWAP";
    public static final String APN_CMNET            = "CMNET";
	public static final String KEY_IP               = "IP";
	public static final String KEY_PORT             = "PORT";
	public static final String KEY_PASSWORD         = "PASSWORD";
	public static final String KEY_INTERVAL         = "INTERVAL";
	public static final int    CONNECT_RETRY_TIMES  = 3;
	public static final int    TERMINAL_TYPE  = 0;
	public static final int    SENDQUEUE_SIZE  = 20;
	public static final int    DNS_REG_REGTIMES = 2;
	public static final int    DNS_REG_SMSTIMES = 3;
	public static final int    NOTI_NUM         = 10;

	public static final int    WAKEUP_WAIT_TIME  = 3000;
	public static final int    DNS_REG_INTERVAL  = 5000;
	public static final int    SSL_KEY_MESSAGE_TIME     = 10000;
    
}
