/*
 * Holds the details of a bonus received from another user's share: card id, creation date,
 * description, expiry flag, receive time and total value. All six are strings, filled through
 * setters whose @FieldMapping names match the field names.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

/**
 * 领取他人分享的红包的信息
 */
public class BonusDetailsReceiver
{
	private String cardid;

	private String createdate;

	private String description;

	/**
	 * The expiry flag is kept as the raw string from the source; nothing here converts it to a
	 * boolean.
	 */
	private String expireflag;

	private String receivetime;

	private String totalvalue;

	public String getCardid()
	{
		return cardid;
	}

	public String getCreate_date()
	{
		return createdate;
	}

	public String getDescription()
	{
		return description;
	}

	public String getExpireflag()
	{
		return expireflag;
	}

	public String getReceivetime()
	{
		return receivetime;
	}

	public String getTotalvalue()
	{
		return totalvalue;
	}

	@FieldMapping(sourceFieldName = "cardid")
	public void setCardid(String cardid)
	{
		this.cardid = cardid;
	}

	@FieldMapping(sourceFieldName = "createdate")
	public void setCreate_date(String createdate)
	{
		this.createdate = createdate;
	}

	@FieldMapping(sourceFieldName = "description")
	public void setDescription(String description)
	{
		this.description = description;
	}

	@FieldMapping(sourceFieldName = "expireflag")
	public void setExpireflag(String expireflag)
	{
		this.expireflag = expireflag;
	}

	@FieldMapping(sourceFieldName = "receivetime")
	public void setReceivetime(String receivetime)
	{
		this.receivetime = receivetime;
	}

	@FieldMapping(sourceFieldName = "totalvalue")
	public void setTotalvalue(String totalvalue)
	{
		this.totalvalue = totalvalue;
	}
}
