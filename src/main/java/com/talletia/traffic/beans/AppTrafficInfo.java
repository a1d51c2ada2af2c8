package com.talletia.traffic.beans;

import android.widget.ImageView;

/**
 * 用来存放应用统计信息
 */
public class AppTrafficInfo
{
	/**
	 * 应用图标
	 */
	private ImageView appIcon;

	/**
	 * 应用名称
	 */
	private String appName;

	/**
	 * 应用包名
	 */
	private String appPackageId;

	/**
	 * 移动接收数据量
	 */
	private long mobileRxValue;

	/**
	 * 移动数据量统计字符串
	 */
	private String mobileTotal;

	/**
	 * 移动数据量统计
	 */
	private long mobileTotalValue;

	/**
	 * 移动发送数据量
	 */
	private long mobileTxValue;

	/**
	 * 应用标识符
	 */
	private int uid;

	/**
	 * WIFI接收数据
	 */
	private long wifiRxValue;

	/**
	 * WIFI数据量统计字符串
	 */
	private String wifiTotal;

	/**
	 * WIFI数据量统计
	 */
	private long wifiTotalValue;

	/**
	 * WIFI发送数据
	 */
	private long wifiTxValue;

	/**
	 * @return 获取应用图标
	 */
	public ImageView getAppIcon()
	{
		// Holds a view, so an instance keeps that ImageView reachable for as long as the instance
		// is held.
		return appIcon;
	}

	/**
	 * @return 获取应用名称
	 */
	public String getAppName()
	{
		return appName;
	}

	/**
	 * @return 获取应用包名
	 */
	public String getAppPackageId()
	{
		return appPackageId;
	}

	/**
	 * @return 获取移动接收的数据量
	 */
	public long getMobileRxValue()
	{
		// Counts are longs and read 0 when never set.
		return mobileRxValue;
	}

	/**
	 * @return 获取移动数据统计字符串
	 */
	public String getMobileTotal()
	{
		// The text total is set on its own and is not kept in step with mobileTotalValue.
		return mobileTotal;
	}

	/**
	 * @return 获取移动数据流量的总和
	 */
	public long getMobileTotalValue()
	{
		// Stored separately from Rx and Tx; nothing here sums them.
		return mobileTotalValue;
	}

	/**
	 * @return 获取移动发送的数据量
	 */
	public long getMobileTxValue()
	{
		return mobileTxValue;
	}

	/**
	 * @return 获取应用的uid
	 */
	public int getUid()
	{
		// A plain int that reads 0 until setUid is called.
		return uid;
	}

	/**
	 * @return 获取wifi接收的数据量
	 */
	public long getWifiRxValue()
	{
		return wifiRxValue;
	}

	/**
	 * @return 获取wifi数据统计字符串
	 */
	public String getWifiTotal()
	{
		// Same for wifi: the text and the value are set independently.
		return wifiTotal;
	}

	/**
	 * @return 获取wifi数据流量总和
	 */
	public long getWifiTotalValue()
	{
		// Not derived from wifiRxValue and wifiTxValue, so the caller has to set it.
		return wifiTotalValue;
	}

	/**
	 * @return 获取wifi发送的数据量
	 */
	public long getWifiTxValue()
	{
		return wifiTxValue;
	}

	/**
	 * 设置应用图标
	 * 
	 * @param icon 应用图标
	 */
	public void setAppIcon(ImageView icon)
	{
		// Stores the given reference, not a copy.
		this.appIcon = icon;
	}

	/**
	 * 设置应用名称
	 * 
	 * @param appName 应用名称
	 */
	public void setAppName(String appName)
	{
		this.appName = appName;
	}

	/**
	 * 设置应用的包名
	 * 
	 * @param appPackageId 应用的包名
	 */
	public void setAppPackageId(String appPackageId)
	{
		this.appPackageId = appPackageId;
	}

	/**
	 * 设置移动接收的数据量
	 * 
	 * @param mobileRxValue 移动接收的数据量
	 */
	public void setMobileRxValue(long mobileRxValue)
	{
		this.mobileRxValue = mobileRxValue;
	}

	/**
	 * 设置移动数据统计字符串
	 * 
	 * @param mobileTotal 移动数据统计字符串
	 */
	public void setMobileTotal(String mobileTotal)
	{
		this.mobileTotal = mobileTotal;
	}

	/**
	 * 设置移动数据流量总和
	 * 
	 * @param mobileTotalValue 移动数据流量总和
	 */
	public void setMobileTotalValue(long mobileTotalValue)
	{
		this.mobileTotalValue = mobileTotalValue;
	}

	/**
	 * 设置移动发送的数据量
	 * 
	 * @param mobileTxValue 移动发送的数据量
	 */
	public void setMobileTxValue(long mobileTxValue)
	{
		this.mobileTxValue = mobileTxValue;
	}

	/**
	 * 设置应用的Uid
	 * 
	 * @param uid 应用的Uid
	 */
	public void setUid(int uid)
	{
		this.uid = uid;
	}

	/**
	 * 设置wifi接收的数据量
	 * 
	 * @param wifiRxValue wifi接收的数据量
	 */
	public void setWifiRxValue(long wifiRxValue)
	{
		this.wifiRxValue = wifiRxValue;
	}

	/**
	 * 设置wifi数据统计的字符串
	 * 
	 * @param wifiTotal wifi数据统计字符串
	 */
	public void setWifiTotal(String wifiTotal)
	{
		this.wifiTotal = wifiTotal;
	}

	/**
	 * 设置wifi数据总和
	 * 
	 * @param wifiTotalValue wifi数据总和
	 */
	public void setWifiTotalValue(long wifiTotalValue)
	{
		this.wifiTotalValue = wifiTotalValue;
	}

	/**
	 * 设置wifi发送的数据量
	 * 
	 * @param wifiTxValue wifi发送的数据量
	 */
	public void setWifiTxValue(long wifiTxValue)
	{
		this.wifiTxValue = wifiTxValue;
	}

}
