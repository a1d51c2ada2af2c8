/*
 * Serializable description of one traffic package: ids, dates, values, status codes and the list
 * of numbers it is bound to. Values arrive through @FieldMapping setters keyed on lower-case
 * source names. The bind list comes from "usedinfolist", and both buy-date setters share
 * "buydate". isBoundTo searches that bind list. The volume limits have plain setters only, so they
 * keep 10 and 0 unless set directly.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 套餐主要信息
 */
public class CardInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Starts empty, so isBoundTo can iterate it before mapping. After setBindCardList(null), the
	 * for-each in isBoundTo throws NullPointerException.
	 */
	private ArrayList<CardUsedInfo> bindCardList= new  ArrayList<CardUsedInfo>();
	/**
	 * buyDate and buydate are both mapped from "buydate"; the field map keeps only one of the two
	 * setters, so each setter fills both fields and either getter returns the value.
	 */
	private String buyDate;
	private String buydate;//套餐购买时间
	private String cardId;//套餐id
	private String cardPin;//套餐激活密码
	/**
	 * Numeric codes such as cardType, status and usedFlag are doubles, so they read 0.0 when
	 * unmapped.
	 */
	private double cardType;//套餐类型
	private String createDate;
	private String description;
	private String expireDate;//套餐到期时间
	private String isband;//是否绑定
	private String lastdate;
	private double leftValue;
	/**
	 * The defaults are min 10 and max 0, and nothing here checks that min does not exceed max.
	 */
	private long minlimitvol = 10;//最小流量限制
	private long maxlimitvol = 0;//最大流量限制
	private String nowDate;
	private double number;
	/**
	 * sendValue and usedvalue are Strings, while leftValue and totalValue are doubles, so callers
	 * parse them before mixing them in arithmetic.
	 */
	private String sendValue;
	private String sendnumber;
	private double status;//套餐状态
	private double totalValue;//总流量
	private double usedFlag;//是否使用
	private String usedvalue;
	public ArrayList<CardUsedInfo> getBindCardList() {
		return bindCardList;
	}

	/** Whether an entry of the bind list is for this number. */
	public boolean isBoundTo(String msisdn) {
		// Returns true at the first entry whose getMsisdn equals msisdn. For example, entries "A"
		// and "B" with isBoundTo("B") match on the second pass. An empty list, or a null msisdn,
		// gives false.
		for (CardUsedInfo used : bindCardList) {
			// msisdn is the receiver of equals, so an entry whose getMsisdn is null never matches
			// and throws nothing.
			if (msisdn != null && msisdn.equals(used.getMsisdn())) {
				return true;
			}
		}
		return false;
	}
	
	public String getBuyDate() {
		return buyDate;
	}
	public String getBuydate() {
		return buydate;
	}
	public String getCardId() {
		return cardId;
	}
	public String getCardPin() {
		return cardPin;
	}
	public double getCardType() {
		return cardType;
	}
	public String getCreateDate() {
		return createDate;
	}
	public String getDescription() {
		return description;
	}
	public String getExpireDate() {
		return expireDate;
	}
	public String getIsband() {
		return isband;
	}
	public String getLastdate() {
		return lastdate;
	}
	public double getLeftValue() {
		return leftValue;
	}
	public long getMaxlimitvol() {
		return maxlimitvol;
	}
	public long getMinlimitvol() {
		return minlimitvol;
	}
	public String getNowDate() {
		return nowDate;
	}
	public double getNumber() {
		return number;
	}
	public String getSendValue() {
		return sendValue;
	}
	public String getSendnumber() {
		return sendnumber;
	}
	public double getStatus() {
		return status;
	}
	public double getTotalValue() {
		return totalValue;
	}
	public double getUsedFlag() {
		return usedFlag;
	}
	

	public String getUsedvalue() {
		return usedvalue;
	}

	/**
	 * The source name "usedinfolist" differs from the property name, so a rename must follow the
	 * annotation, not the field.
	 */
	@FieldMapping(sourceFieldName = "usedinfolist")
	public void setBindCardList(ArrayList<CardUsedInfo> bindCardList) {
		this.bindCardList = bindCardList;
	}

	@FieldMapping(sourceFieldName = "buydate")
	public void setBuyDate(String buyDate) {
		// The chained assignment stores the same reference in both fields, so getBuyDate and
		// getBuydate always agree after either setter.
		this.buyDate = this.buydate = buyDate;
	}
	
	@FieldMapping(sourceFieldName = "buydate")
	public void setBuydate(String buydate) {
		this.buydate = this.buyDate = buydate;
	}
	
	@FieldMapping(sourceFieldName = "cardid")
	public void setCardId(String cardId) {
		this.cardId = cardId;
	}
	
	@FieldMapping(sourceFieldName = "cardpin")
	public void setCardPin(String cardPin) {
		this.cardPin = cardPin;
	}
	
	@FieldMapping(sourceFieldName = "cardtype")
	public void setCardType(double cardType) {
		this.cardType = cardType;
	}
	
	@FieldMapping(sourceFieldName = "createdate")
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	
	@FieldMapping(sourceFieldName = "description")
	public void setDescription(String description) {
		this.description = description;
	}
	
	@FieldMapping(sourceFieldName = "expiredate")
	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}
	
	@FieldMapping(sourceFieldName = "isband")
	public void setIsband(String isband) {
		this.isband = isband;
	}
	
	@FieldMapping(sourceFieldName = "lastdate")
	public void setLastdate(String lastdate) {
		this.lastdate = lastdate;
	}
	
	/**
	 * Maps "leftvalue" into a double, so a missing value reads 0.0, not null.
	 */
	@FieldMapping(sourceFieldName = "leftvalue")
	public void setLeftValue(double leftValue) {
		this.leftValue = leftValue;
	}
	/**
	 * Neither limit setter is annotated, so both limits come only from direct calls or the field
	 * defaults.
	 */
	public void setMaxlimitvol(long maxlimitvol) {
		this.maxlimitvol = maxlimitvol;
	}
	public void setMinlimitvol(long minlimitvol) {
		this.minlimitvol = minlimitvol;
	}
	
	@FieldMapping(sourceFieldName = "nowdate")
	public void setNowDate(String nowDate) {
		this.nowDate = nowDate;
	}
	
	@FieldMapping(sourceFieldName = "number")
	public void setNumber(double number) {
		this.number = number;
	}
	
	@FieldMapping(sourceFieldName = "sendvalue")
	public void setSendValue(String sendValue) {
		this.sendValue = sendValue;
	}
	@FieldMapping(sourceFieldName = "sendnumber")
	public void setSendnumber(String sendnumber) {
		this.sendnumber = sendnumber;
	}
	
	@FieldMapping(sourceFieldName = "status")
	public void setStatus(double status) {
		this.status = status;
	}
	
	@FieldMapping(sourceFieldName = "totalvalue")
	public void setTotalValue(double totalValue) {
		this.totalValue = totalValue;
	}
	
	@FieldMapping(sourceFieldName = "usedflag")
	public void setUsedFlag(double usedFlag) {
		this.usedFlag = usedFlag;
	}

	

	@FieldMapping(sourceFieldName = "usedvalue")
	public void setUsedvalue(String usedvalue) {
		this.usedvalue = usedvalue;
	}
	
	
}
