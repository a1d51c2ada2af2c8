/*
 * Carries four bonus counts as strings, each defaulting to "0" so an unset count reads as zero
 * rather than null. Each setter maps from the source field of the same name.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

public class BonusStatusSender {
	private String bonusnum = "0";//红包总数
	private String receivenum = "0";//已领取个数
	private String reclynum = "0";//已回收个数
	/**
	 * Stored as received, not computed from the other three, so nothing here makes bonusnum equal
	 * receivenum + reclynum + freenum.
	 */
	private String freenum = "0";//没有被领完，又没有被回收
	
	
	public String getBonusnum() {
		return bonusnum;
	}
	public String getFreenum() {
		return freenum;
	}
	public String getReceivenum() {
		return receivenum;
	}
	public String getReclynum() {
		return reclynum;
	}
	@FieldMapping(sourceFieldName = "bonusnum")
	public void setBonusnum(String bonusnum) {
		this.bonusnum = bonusnum;
	}
	@FieldMapping(sourceFieldName = "freenum")
	public void setFreenum(String freenum) {
		this.freenum = freenum;
	}
	@FieldMapping(sourceFieldName = "receivenum")
	public void setReceivenum(String receivenum) {
		this.receivenum = receivenum;
	}
	@FieldMapping(sourceFieldName = "reclynum")
	public void setReclynum(String reclynum) {
		this.reclynum = reclynum;
	}
		
	
	
}
