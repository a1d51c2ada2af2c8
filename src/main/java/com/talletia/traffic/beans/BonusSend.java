/*
 * Plain holder for a send request: a bonus id, the sender's number and the target numbers, with no
 * field mapping annotations.
 */
package com.talletia.traffic.beans;

public class BonusSend {
	private String bonusid;//发送的红包编号

	/**
	 * One String, so any several numbers have to be packed into it by the caller.
	 */
	private String receivenumbers;//所发送的号码
	
	private String sendnumber;//发送者的号码
	
	
	public String getBonusid() {
		return bonusid;
	}
	public String getReceivenumbers() {
		return receivenumbers;
	}
	public String getSendnumber() {
		return sendnumber;
	}
	public void setBonusid(String bonusid) {
		this.bonusid = bonusid;
	}
	public void setReceivenumbers(String receivenumbers) {
		this.receivenumbers = receivenumbers;
	}
	public void setSendnumber(String sendnumber) {
		this.sendnumber = sendnumber;
	}
	
}
