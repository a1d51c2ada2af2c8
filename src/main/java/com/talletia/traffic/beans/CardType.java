package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

/**
 * 流量包类型数据Bean
 * 
 */
public class CardType {

	/**
	 * Codes for isBuyOver. The field is a String, so compare with equals.
	 */
	public static final String BUY_OVER_TRUE = "1";
	public static final String BUY_OVER_FALSE = "0";

	/**
	 * 判断是按天为单位 还是按小时为单位
	 */
	private int hoursvalue = 0;

	// mini官网客户端；字段名随 setter 命名（setCardCountId → cardCountId），JsonMapper 按 setter 名找字段
	private int cardLimit;			// 套餐可以购卡数量
	private int cardCount;				//	可以购买流量包的个数
	private String cardCountId;			//	需要购买的流量包类型的id
	private double activeDays;		//	流量包激活以后，使用天数
	private double saleValue;		//	流量包激活以后，可用流量

	private String description;
	private double totalValue;
	private double lowerValue;
	private double value;
	/**
	 * An int here, while CardPackage maps the same "cardtype" key into a double.
	 */
	private int cardType;// 包月包天比如20,3
	/**
	 * Starts as "0", so isAutoSwitchApn returns false until the mapping supplies a value.
	 */
	private String switchapn = "0"; // 是否自动切换APN(仅对集团APN有效) 0:否 1是，集团APN专用
	private String isSend; // 是否可以赠送 1是，0否
	private String isShare; // 是否可以共享 1是，0否
	private String isBuyOver; // 购买是否超限 1是，0否

	/**
	 * @return the hoursvalue
	 */
	public int getHoursvalue() {
		return hoursvalue;
	}

	/**
	 * @param hoursvalue
	 *            the hoursvalue to set
	 */
	@FieldMapping(sourceFieldName = "hoursvalue")
	public void setHoursvalue(int hoursvalue) {
		this.hoursvalue = hoursvalue;
	}

	/**
	 * @return 判断是否按小时计费的流量包
	 */
	public boolean isHourBag() {
		// Same rule as CardPackage.isHourBag: only a positive hoursvalue counts as hour-based, and
		// the default 0 does not.
		return getHoursvalue() > 0;
	}

	/**
	 * @return 需要购买的流量包类型的id
	 */
	public String getCardCountId() {
		return cardCountId;
	}

	@FieldMapping(sourceFieldName = "cardcountid")
	public void setCardCountId(String cardcountid) {
		this.cardCountId = cardcountid;
	}

	public double getActiveDays() {
		return activeDays;
	}

	@FieldMapping(sourceFieldName = "activedays")
	public void setActiveDays(double activedays) {
		this.activeDays = activedays;
	}

	/**
	 * Despite the SaleValue name, this returns the volume usable after activation, mapped from the
	 * "activevalue" key.
	 */
	public double getSaleValue() {
		return saleValue;
	}

	@FieldMapping(sourceFieldName = "activevalue")
	public void setSaleValue(double activevalue) {
		this.saleValue = activevalue;
	}

	/**
	 * @return 流量包限购数量
	 */
	public int getCardLimit() {
		return cardLimit;
	}

	/**
	 * @param cardlimit
	 *            流量包限购数量
	 */
	@FieldMapping(sourceFieldName = "cardlimit")
	public void setCardLimit(int cardlimit) {
		this.cardLimit = cardlimit;
	}

	/**
	 * @return 可以购买流量包的个数
	 */
	public int getCardCount() {
		return cardCount;
	}

	/**
	 * @param cardcount
	 *            可以购买流量包的个数
	 */
	@FieldMapping(sourceFieldName = "cardcount")
	public void setCardCount(int cardcount) {
		this.cardCount = cardcount;
	}

	/**
	 * @return the value
	 */
	public double getValue() {
		return value;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	@FieldMapping(sourceFieldName = "value")
	public void setValue(double value) {
		this.value = value;
	}

	/**
	 * @return the cardType
	 */
	public int getCardType() {
		return cardType;
	}

	/**
	 * @param cardType
	 *            the cardType to set
	 */
	@FieldMapping(sourceFieldName = "cardtype")
	public void setCardType(int cardType) {
		this.cardType = cardType;
	}
	
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	@FieldMapping(sourceFieldName = "description")
	public void setDescription(String description) {
		this.description = description;
	}


	/**
	 * @return the totalValue
	 */
	public double getTotalValue() {
		return totalValue;
	}

	/**
	 * @param totalvalue
	 *            the totalValue to set
	 */
	@FieldMapping(sourceFieldName = "totalvalue")
	public void setTotalValue(double totalvalue) {
		this.totalValue = totalvalue;
	}

	/**
	 * @return the lowerValue
	 */
	public double getLowerValue() {
		return lowerValue;
	}

	/**
	 * @param lowervalue
	 *            the lowerValue to set
	 */
	@FieldMapping(sourceFieldName = "lowervalue")
	public void setLowerValue(double lowervalue) {
		this.lowerValue = lowervalue;
	}

	/**
	 * @return the isSend
	 */
	public String getIsSend() {
		return isSend;
	}

	/**
	 * @param isSend
	 *            the isSend to set
	 */
	@FieldMapping(sourceFieldName = "issend")
	public void setIsSend(String isSend) {
		this.isSend = isSend;
	}

	/**
	 * @return the isShare
	 */
	public String getIsShare() {
		return isShare;
	}

	@FieldMapping(sourceFieldName = "isshare")
	public void setIsShare(String isshare) {
		this.isShare = isshare;
	}

	/**
	 * @return the isBuyOver
	 */
	public String getIsBuyOver() {
		return isBuyOver;
	}

	@FieldMapping(sourceFieldName = "isBuyOver")
	public void setIsBuyOver(String isBuyOver) {
		this.isBuyOver = isBuyOver;
	}

	/**
	 * @return 是否集团APN自动切换APN
	 */
	public String getSwitchapn() {
		return switchapn;
	}

	@FieldMapping(sourceFieldName = "switchapn")
	public void setSwitchapn(String switchapn) {
		this.switchapn = switchapn;
	}

	/**
	 * @return 是否集团APN自动切换APN
	 */
	public boolean isAutoSwitchApn() {
		// Only exactly "1" returns true. switchapn must be non-null here, so a null passed to
		// setSwitchapn makes this call throw.
		return getSwitchapn().equals("1");
	}


}
