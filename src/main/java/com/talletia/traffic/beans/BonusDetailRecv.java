package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

/**
 * 接收到的单个红包信息
 */
public class BonusDetailRecv
{
	/**
	 * 代理商昵称
	 */
	private String agentnickname;

	/**
	 * 红包ID
	 */
	private String bonusid;

	/**
	 * 红包类型
	 */
	private int bonustype;

	/**
	 * 红包卡ID
	 */
	private String cardid;

	/**
	 * 卡PIN码
	 */
	private String cardpin;

	/**
	 * 创建时间
	 */
	private String createdate;

	/**
	 * 流量包描述
	 */
	private String description;

	/**
	 * 红包失效时间
	 */
	private String expiredate;

	/**
	 * 是否过期
	 */
	private String expireflag;

	/**
	 * 红包剩余流量
	 */
	private String leftValue;

	/**
	 * 领取红包时间
	 */
	private String receivetime;

	/**
	 * 流量包总量
	 */
	private String totalvalue;

	/**
	 * 是否使用
	 */
	private String usedFlag;

	/**
	 * @return 返回 agentnickname
	 */
	public String getAgentnickname()
	{
		// agentnickname stays null when the bonus carries no such key.
		return agentnickname;
	}

	/**
	 * @return 返回 bonusid
	 */
	public String getBonusid()
	{
		return bonusid;
	}

	/**
	 * @return 返回 bonustype
	 */
	public int getBonustype()
	{
		// bonustype is the only int field and reads 0 when its key was never mapped.
		return bonustype;
	}

	/**
	 * @return 返回 cardid
	 */
	public String getCardid()
	{
		return cardid;
	}

	/**
	 * @return 返回 cardpin
	 */
	public String getCardpin()
	{
		return cardpin;
	}

	/**
	 * @return 返回 createdate
	 */
	public String getCreatedate()
	{
		return createdate;
	}

	/**
	 * @return 返回 description
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * @return 返回 expiredate
	 */
	public String getExpiredate()
	{
		// expiredate and createdate are kept as text; no date parsing happens here.
		return expiredate;
	}

	/**
	 * @return 返回 expireflag
	 */
	public String getExpireflag()
	{
		// Compare with card_expired "1" or card_not_expired "0" using equals. Any other value, or
		// null, matches neither.
		return expireflag;
	}

	/**
	 * @return 返回 leftValue
	 */
	public String getLeftValue()
	{
		// The remaining flow is text, so parse it before any arithmetic.
		return leftValue;
	}

	/**
	 * @return 返回 receivetime
	 */
	public String getReceivetime()
	{
		return receivetime;
	}

	/**
	 * @return 返回 totalvalue
	 */
	public String getTotalvalue()
	{
		return totalvalue;
	}

	/**
	 * @return 返回 usedFlag
	 */
	public String getUsedFlag()
	{
		// usedFlag has no matching constants in this class.
		return usedFlag;
	}

	/**
	 * @param agentnickname
	 *            对 agentnickname 进行赋值
	 */
	@FieldMapping(sourceFieldName = "agentnickname")
	public void setAgentnickname(String agentnickname)
	{
		this.agentnickname = agentnickname;
	}

	/**
	 * @param bonusid
	 *            对 bonusid 进行赋值
	 */
	@FieldMapping(sourceFieldName = "bonusid")
	public void setBonusid(String bonusid)
	{
		this.bonusid = bonusid;
	}

	/**
	 * @param bonustype
	 *            对 bonustype 进行赋值
	 */
	@FieldMapping(sourceFieldName = "bonustype")
	public void setBonustype(int bonustype)
	{
		this.bonustype = bonustype;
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
	 * @param cardpin
	 *            对 cardpin 进行赋值
	 */
	@FieldMapping(sourceFieldName = "cardpin")
	public void setCardpin(String cardpin)
	{
		// cardpin is stored and returned exactly as mapped.
		this.cardpin = cardpin;
	}

	/**
	 * @param createdate
	 *            对 createdate 进行赋值
	 */
	@FieldMapping(sourceFieldName = "createdate")
	public void setCreatedate(String createdate)
	{
		this.createdate = createdate;
	}

	/**
	 * @param description
	 *            对 description 进行赋值
	 */
	@FieldMapping(sourceFieldName = "description")
	public void setDescription(String description)
	{
		this.description = description;
	}

	/**
	 * @param expiredate
	 *            对 expiredate 进行赋值
	 */
	@FieldMapping(sourceFieldName = "expiredate")
	public void setExpiredate(String expiredate)
	{
		this.expiredate = expiredate;
	}

	/**
	 * @param expireflag
	 *            对 expireflag 进行赋值
	 */
	@FieldMapping(sourceFieldName = "expireflag")
	public void setExpireflag(String expireflag)
	{
		this.expireflag = expireflag;
	}

	/**
	 * @param leftValue
	 *            对 leftValue 进行赋值
	 */
	@FieldMapping(sourceFieldName = "leftValue")
	public void setLeftValue(String leftValue)
	{
		// Source key is camel-case leftValue, unlike the lowercase keys around it.
		this.leftValue = leftValue;
	}

	/**
	 * @param receivetime
	 *            对 receivetime 进行赋值
	 */
	@FieldMapping(sourceFieldName = "receivetime")
	public void setReceivetime(String receivetime)
	{
		this.receivetime = receivetime;
	}

	/**
	 * @param totalvalue
	 *            对 totalvalue 进行赋值
	 */
	@FieldMapping(sourceFieldName = "totalvalue")
	public void setTotalvalue(String totalvalue)
	{
		this.totalvalue = totalvalue;
	}

	/**
	 * @param usedFlag
	 *            对 usedFlag 进行赋值
	 */
	@FieldMapping(sourceFieldName = "usedFlag")
	public void setUsedFlag(String usedFlag)
	{
		// Source key usedFlag is camel case as well.
		this.usedFlag = usedFlag;
	}

	@Override
	public String toString()
	{
		// Prints all thirteen fields, one per line in a fixed order; null values print as null.
		StringBuffer buffer = new StringBuffer();

		buffer.append("bonusId: ").append(getBonusid()).append("\n");
		buffer.append("createdate: ").append(getCreatedate()).append("\n");
		buffer.append("receivetime: ").append(getReceivetime()).append("\n");
		buffer.append("description: ").append(getDescription()).append("\n");
		buffer.append("totalvalue: ").append(getTotalvalue()).append("\n");
		buffer.append("expireflag: ").append(getExpireflag()).append("\n");
		buffer.append("expiredate: ").append(getExpiredate()).append("\n");
		buffer.append("cardid: ").append(getCardid()).append("\n");
		buffer.append("cardpin: ").append(getCardpin()).append("\n");
		buffer.append("usedFlag: ").append(getUsedFlag()).append("\n");
		buffer.append("leftValue: ").append(getLeftValue()).append("\n");
		buffer.append("bonustype: ").append(getBonustype()).append("\n");
		buffer.append("agentnickname: ").append(getAgentnickname()).append("\n");

		return buffer.toString();
	}

	/**
	 * 红包过期
	 */
	public final static String card_expired = "1";

	/**
	 * 红包未过期
	 */
	public final static String card_not_expired = "0";
}
