/*
 * Carries what comes back when a bonus is received: card id and value, active days, a description,
 * the numbers involved and a result code. Every field, including resultcode, is a String.
 * setBonusid, setReceivenumber and setRequesttype have no @FieldMapping, so those three fields are
 * filled only by direct calls.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

//红包接收时返回的信息
public class BonusReceive {
	/**
	 * Kept as a String, so callers convert it before any date arithmetic.
	 */
	private String activedays;
	
	private String  bonusid;//抢到的红包id
	
	private String cardid;//流量包编号
	
	private String cardvalue;//流量的大小
	
	private String descript;
	
	private String receivenumber;//红包所抢号码
	
	private String requesttype;//表示类型
	
	/**
	 * A String with no default, so it reads null until setResultcode is called.
	 */
	private String resultcode;
	
	private String sendnumber;//红包所属用户

	public String getActivedays() {
		return activedays;
	}

	public String getBonusid() {
		return bonusid;
	}

	public String getCardid() {
		return cardid;
	}

	public String getCardvalue() {
		return cardvalue;
	}

	public String getDescript() {
		return descript;
	}

	public String getReceivenumber() {
		return receivenumber;
	}

	public String getRequesttype() {
		return requesttype;
	}

	public String getResultcode() {
		return resultcode;
	}

	public String getSendnumber() {
		return sendnumber;
	}

	@FieldMapping(sourceFieldName = "activedays")
	public void setActivedays(String activedays) {
		this.activedays = activedays;
	}
	
	public void setBonusid(String bonusid) {
		this.bonusid = bonusid;
	}
	
	@FieldMapping(sourceFieldName = "cardid")
	public void setCardid(String cardid) {
		this.cardid = cardid;
	}
	
	@FieldMapping(sourceFieldName = "cardvalue")
	public void setCardvalue(String cardvalue) {
		this.cardvalue = cardvalue;
	}
	@FieldMapping(sourceFieldName = "descript")
	public void setDescript(String descript) {
		this.descript = descript;
	}
	
	/**
	 * Not annotated, like setRequesttype below, so both values come only from direct calls.
	 */
	public void setReceivenumber(String receivenumber) {
		this.receivenumber = receivenumber;
	}
	
	public void setRequesttype(String requesttype) {
		this.requesttype = requesttype;
	}
	
	@FieldMapping(sourceFieldName = "resultcode")
	public void setResultcode(String resultcode) {
		this.resultcode = resultcode;
	}
	
	@FieldMapping(sourceFieldName = "sendnumber")
	public void setSendnumber(String sendnumber) {
		this.sendnumber = sendnumber;
	}

	
	
	
}
