package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

/**
 * 分享出去的红包被领取的数据
 */
public class BonusDetailsItemSender
{
	/**
	 * 流量卡ID
	 */
	private String cardid;

	/**
	 * 被领取的次数
	 */
	private String receivenumber;

	/**
	 * 领取时间
	 */
	private String receivetime;

	/**
	 * @return 获取卡ID
	 */
	public String getCardid()
	{
		return cardid;
	}

	/**
	 * @return 红包被领取的次数
	 */
	public String getReceivenumber()
	{
		// The count stays a String as received, so parse it before comparing numerically.
		return receivenumber;
	}

	/**
	 * @return 领取时间
	 */
	public String getReceivetime()
	{
		// receivetime is text; no parsing happens here.
		return receivetime;
	}

	/**
	 * @param cardid
	 *            流量卡ID
	 */
	@FieldMapping(sourceFieldName = "cardid")
	public void setCardid(String cardid)
	{
		this.cardid = cardid;
	}

	/**
	 * 设置领取次数
	 * 
	 * @param receivenumber 领取次数
	 */
	@FieldMapping(sourceFieldName = "receivenumber")
	public void setReceivenumber(String receivenumber)
	{
		this.receivenumber = receivenumber;
	}

	/**
	 * 设置领取时间
	 * 
	 * @param receivetime 领取时间
	 */
	@FieldMapping(sourceFieldName = "receivetime")
	public void setReceivetime(String receivetime)
	{
		this.receivetime = receivetime;
	}
}
