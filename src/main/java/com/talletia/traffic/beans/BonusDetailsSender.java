/*
 * Holds the result of a bonus-details lookup: creation and expiry dates, an expiry flag, counts
 * and a total value kept as strings, a result code and a list of BonusDetailsItemSender entries.
 * Each setter carries a @FieldMapping naming the source field it fills. The public constants are
 * string codes, and nothing inside this class reads them.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

import java.util.ArrayList;

public class BonusDetailsSender{
	public static final String EXPIRE_TRUE_RECYCLE_SUCCESS = "0"; //失效,已清零
	public static final String EXPIRE_TRUE_RECYCLE_FAIL = "1"; //失效,清零失败
	public static final String EXPIRE_TRUE_RECYCLING = "2"; //失效,清零中
	public static final String EXPIRE_FALSE = "4";   //有效

    public static final String EXPIRE_RCYED ="5";    //回收完成
	public static final String ALL_GET = "7";

	private String createdate;
	
	private String description;


	private String expiredate;

	private String expireflag;

	/**
	 * Starts as an empty list, so getReceiveinfo returns a usable list before any mapping happens.
	 * It can return null only if setReceiveinfo is given null.
	 */
	private ArrayList<BonusDetailsItemSender> receiveinfo = new ArrayList<BonusDetailsItemSender>();

	/**
	 * Defaults to "0", so a response without reclynum reads as a zero count rather than null.
	 */
	private String reclynum = "0";

	/**
	 * Stays -1 until setRltCode is called, so -1 here means no result code was mapped.
	 */
	private int rltCode = -1;
	
	private String totalcount;
	
	private String totalvalue;
	
	private String usedcount;
	
	public String getCreatedate() {
		return createdate;
	}

	public String getDescription() {
		return description;
	}

	public String getExpiredate() {
		return expiredate;
	}

	public String getExpireflag() {
		return expireflag;
	}

	public ArrayList<BonusDetailsItemSender> getReceiveinfo() {
		return receiveinfo;
	}

	public String getReclynum() {
		return reclynum;
	}

	public int getRltCode() {
		return rltCode;
	}

	public String getTotalcount() {
		return totalcount;
	}

	public String getTotalvalue() {
		return totalvalue;
	}

	public String getUsedcount() {
		return usedcount;
	}

	@FieldMapping(sourceFieldName = "createdate")
	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	@FieldMapping(sourceFieldName = "description")
	public void setDescription(String description) {
		this.description = description;
	}

	@FieldMapping(sourceFieldName = "expiredate")
	public void setExpiredate(String expiredate) {
		this.expiredate = expiredate;
	}

	@FieldMapping(sourceFieldName = "expireflag")
	public void setExpireflag(String expireflag) {
		this.expireflag = expireflag;
	}

	/**
	 * Stores the caller's list reference, not a copy, so later changes to that list show through
	 * getReceiveinfo.
	 */
	@FieldMapping(sourceFieldName = "receiveinfo")
	public void setReceiveinfo(ArrayList<BonusDetailsItemSender> receiveinfo) {
		this.receiveinfo = receiveinfo;
	}

	@FieldMapping(sourceFieldName = "reclynum")
	public void setReclynum(String reclynum) {
		this.reclynum = reclynum;
	}

	/**
	 * The source name is all lower case, "rltcode", while the property is rltCode, so renaming
	 * either side breaks the match.
	 */
	@FieldMapping(sourceFieldName = "rltcode")
	public void setRltCode(int rltCode) {
		this.rltCode = rltCode;
	}

	@FieldMapping(sourceFieldName = "totalcount")
	public void setTotalcount(String totalcount) {
		this.totalcount = totalcount;
	}

	@FieldMapping(sourceFieldName = "totalvalue")
	public void setTotalvalue(String totalvalue) {
		this.totalvalue = totalvalue;
	}

	@FieldMapping(sourceFieldName = "usedcount")
	public void setUsedcount(String usedcount) {
		this.usedcount = usedcount;
	}

	
}
