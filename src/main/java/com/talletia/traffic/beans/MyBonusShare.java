/*
 * Holds a bonus card view: cardid, cardpin, expiredate and lastdate as text, four double amounts
 * (leftvalue, sharemax, totalvalue, usedvalue) and a list of MyBonusShareItem entries. Each setter
 * is tagged with a source key equal to its field name. The class computes no amount from the
 * others; each is stored as given.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

import java.util.ArrayList;

public class MyBonusShare {

	/**
	 * Starts as an empty list. getSharelist returns this same object, so adding to the returned
	 * list changes this bean, and setSharelist swaps in the caller's list, null included.
	 */
	private ArrayList<MyBonusShareItem> sharelist = new ArrayList<MyBonusShareItem>();
	private String cardid;
	private String cardpin;
	private String expiredate;
	private String lastdate;
	private double leftvalue;
	/**
	 * Here sharemax is a double, while MyBonusShareItem keeps its own sharemax as a String.
	 */
	private double sharemax;
	private double totalvalue;
	private double usedvalue;

	public String getCardid() {
		return cardid;
	}

	public String getCardpin() {
		return cardpin;
	}

	public String getExpiredate() {
		return expiredate;
	}

	public String getLastdate() {
		return lastdate;
	}

	public double getLeftvalue() {
		return leftvalue;
	}

	public ArrayList<MyBonusShareItem> getSharelist() {
		return sharelist;
	}

	public double getSharemax() {
		return sharemax;
	}

	public double getTotalvalue() {
		return totalvalue;
	}

	public double getUsedvalue() {
		return usedvalue;
	}

	@FieldMapping(sourceFieldName = "cardid")
	public void setCardid(String cardid) {
		this.cardid = cardid;
	}

	@FieldMapping(sourceFieldName = "cardpin")
	public void setCardpin(String cardpin) {
		this.cardpin = cardpin;
	}

	@FieldMapping(sourceFieldName = "expiredate")
	public void setExpiredate(String expiredate) {
		this.expiredate = expiredate;
	}

	@FieldMapping(sourceFieldName = "lastdate")
	public void setLastdate(String lastdate) {
		this.lastdate = lastdate;
	}

	@FieldMapping(sourceFieldName = "leftvalue")
	public void setLeftvalue(double leftvalue) {
		this.leftvalue = leftvalue;
	}

	@FieldMapping(sourceFieldName = "sharelist")
	public void setSharelist(ArrayList<MyBonusShareItem> sharelist) {
		this.sharelist = sharelist;
	}

	@FieldMapping(sourceFieldName = "sharemax")
	public void setSharemax(double sharemax) {
		this.sharemax = sharemax;
	}

	@FieldMapping(sourceFieldName = "totalvalue")
	public void setTotalvalue(double totalvalue) {
		this.totalvalue = totalvalue;
	}

	@FieldMapping(sourceFieldName = "usedvalue")
	public void setUsedvalue(double usedvalue) {
		this.usedvalue = usedvalue;
	}
}
