package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

/**
 * 活动区实体类
 */
public class ActivityZone
{
	/**
	 * 图片ID
	 */
	private int imageId;

	/**
	 * 是否需要登录
	 */
	private String needLogin;

	/**
	 * 图片url
	 */
	private String picUrl;

	/**
	 * 时间戳
	 */
	private long timestamp;

	/**
	 * 标题
	 */
	private String title;

	/**
	 * 跳转的web地址
	 */
	private String webUrl;

	/**
	 * 构造函数
	 */
	public ActivityZone()
	{
		// Strings default to empty instead of null, needLogin to "0" and imageId to -1. timestamp
		// stays 0 unless set. A mapped null still replaces these defaults.
		title = "";
		picUrl = "";
		webUrl = "";
		needLogin = "0";
		imageId = -1;
	}

	/**
	 * @return 图片ID
	 */
	public int getImageId()
	{
		return imageId;
	}

	/**
	 * @return 是否需要登录
	 */
	public String getNeedLogin()
	{
		return needLogin;
	}

	/**
	 * @return 图片url
	 */
	public String getPicUrl()
	{
		return picUrl;
	}

	/**
	 * @return 时间戳
	 */
	public long getTimestamp()
	{
		return timestamp;
	}

	/**
	 * @return 标题
	 */
	public String getTitle()
	{
		return title;
	}

	/**
	 * @return 跳转的web地址
	 */
	public String getWebUrl()
	{
		return webUrl;
	}

	/**
	 * @param imageId
	 *            对 imageId 进行赋值
	 */
	@FieldMapping(sourceFieldName = "id")
	public void setImageId(int imageId)
	{
		// Source key is id.
		this.imageId = imageId;
	}

	/**
	 * @param needLogin
	 *            对 needLogin 进行赋值
	 */
	@FieldMapping(sourceFieldName = "needlogin")
	public void setNeedLogin(String needLogin)
	{
		// needLogin is a String flag compared as text, with default "0".
		this.needLogin = needLogin;
	}

	/**
	 * @param picUrl
	 *            对 picUrl 进行赋值
	 */
	@FieldMapping(sourceFieldName = "picurl")
	public void setPicUrl(String picUrl)
	{
		this.picUrl = picUrl;
	}

	/**
	 * @param timestamp
	 *            对 timestamp 进行赋值
	 */
	@FieldMapping(sourceFieldName = "timestamp")
	public void setTimestamp(long timestamp)
	{
		// Mapped as a long; no unit is fixed here.
		this.timestamp = timestamp;
	}

	/**
	 * @param title
	 *            对 title 进行赋值
	 */
	@FieldMapping(sourceFieldName = "title")
	public void setTitle(String title)
	{
		this.title = title;
	}

	/**
	 * @param webUrl
	 *            对 webUrl 进行赋值
	 */
	@FieldMapping(sourceFieldName = "weburl")
	public void setWebUrl(String webUrl)
	{
		this.webUrl = webUrl;
	}
}
