package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

import java.io.Serializable;

/**
 * 领取红包的响应数据
 */
public class AcceptBonusResponse implements Serializable
{
	/**
	 * Changing this value makes instances serialized with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1456488245L;

	/**
	 * 红包激活天数
	 */
	private String activedays;

	/**
	 * 红包卡ID
	 */
	private String cardid;

	/**
	 * 领取这个红包后获得的流量
	 */
	private String cardvalue;

	/**
	 * 描述信息
	 */
	private String descript;

	/**
	 * 结果码
	 */
	private String resultcode;

	private String sendnumber;

	/**
	 * 领取红包成功
	 */
	public final static String RES_NORMAL = "0";

	/**
	 * 号码非法
	 */
	public final static String RES_ILLEGAL_NUM = "1";

	/**
	 * 用户已领取过这个红包了
	 */
	public final static String RES_ACCEPT_ALREADY = "2";

	/**
	 * 领取已结束
	 */
	public final static String RES_ACCEPT_FINISHED = "3";

	/**
	 * 红包已过期
	 */
	public final static String RES_EXPIRED = "4";

	/**
	 * 其它原因
	 */
	public final static String RES_OTHER_FAILED = "5";

	/**
	 * @return 返回 activedays
	 */
	public String getActivedays()
	{
		// activedays and cardvalue are Strings, so any arithmetic on them needs parsing first.
		return activedays;
	}

	/**
	 * @return 返回 cardid
	 */
	public String getCardidd()
	{
		// The getter is spelled getCardidd, unlike setCardid. toString uses this spelling, so
		// renaming must update it too.
		return cardid;
	}

	/**
	 * @return 返回 cardvalue
	 */
	public String getCardvalue()
	{
		return cardvalue;
	}

	/**
	 * @return 返回 descript
	 */
	public String getDescript()
	{
		return descript;
	}

	/**
	 * @return 返回 resultcode
	 */
	public String getResultcode()
	{
		// resultcode stays a String. Compare it with equals against the RES_ constants, from "0"
		// for success to "5" for other failures.
		return resultcode;
	}

	/**
	 * @return 返回 sendnumber
	 */
	public String getSendnumber()
	{
		return sendnumber;
	}

	/**
	 * @param activedays
	 *            对 activedays 进行赋值
	 */
	@FieldMapping(sourceFieldName = "activedays")
	public void setActivedays(String activedays)
	{
		this.activedays = activedays;
	}

	/**
	 * @param cardid
	 *            对 cardid 进行赋值
	 */
	@FieldMapping(sourceFieldName = "cardid")
	public void setCardid(String cardid)
	{
		this.cardid = cardid;
	}

	/**
	 * @param cardvalue
	 *            对 cardvalue 进行赋值
	 */
	@FieldMapping(sourceFieldName = "cardvalue")
	public void setCardvalue(String cardvalue)
	{
		this.cardvalue = cardvalue;
	}

	/**
	 * @param descript
	 *            对 descript 进行赋值
	 */
	@FieldMapping(sourceFieldName = "descript")
	public void setDescript(String descript)
	{
		this.descript = descript;
	}

	/**
	 * @param resultcode
	 *            对 resultcode 进行赋值
	 */
	@FieldMapping(sourceFieldName = "resultcode")
	public void setResultcode(String resultcode)
	{
		this.resultcode = resultcode;
	}

	/**
	 * @param sendnumber
	 *            对 sendnumber 进行赋值
	 */
	@FieldMapping(sourceFieldName = "sendnumber")
	public void setSendnumber(String sendnumber)
	{
		this.sendnumber = sendnumber;
	}

	/**
	 * 字符串信息
	 * 
	 * @return 字符串信息
	 */
	@Override
	public String toString()
	{
		// Writes one "key: value" line per field in a fixed order; null fields print as null.
		StringBuffer buffer = new StringBuffer();

		buffer.append("resultcode: ").append(getResultcode()).append("\n");
		buffer.append("sendnumber: ").append(getSendnumber()).append("\n");
		buffer.append("cardid: ").append(getCardidd()).append("\n");
		buffer.append("cardvalue: ").append(getCardvalue()).append("\n");
		buffer.append("activedays: ").append(getActivedays()).append("\n");
		buffer.append("descript: ").append(getDescript()).append("\n");

		return buffer.toString();
	}
}
