/*
 * Holds one bonus send record for a list: msgindex, expireflag, reclynum, receive and send counts,
 * bonusid, createdate, cardvalue and isread, all as strings, plus a local selectStatus flag.
 * Tagged setters cover every field except selectStatus, which has no source key and is changed
 * only through its own setter. It is Serializable with a fixed serialVersionUID, so a record can
 * be stored or passed in serialized form.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

import java.io.Serializable;

public class MyBonusSend implements Serializable{

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	private String msgindex;
    /**
     * Held as text, so a check must compare the string, as in "yes".equals(expireflag), which also
     * copes with null.
     */
    private String expireflag;//yes or no
    /**
     * Kept as text with a unit suffix, as in "50M", so Integer.parseInt on it throws
     * NumberFormatException.
     */
    private String reclynum;//50M
    private String receivecount;
    private String sendcount;
    private String bonusid;
    private String createdate;
    private String cardvalue;
    
    private String isread ; //是否已经读， 0 为没读 ，1 为已经读
    /**
     * Not marked transient, so serializing a record keeps its selection. A new record starts
     * unselected.
     */
    private boolean selectStatus = false; //选择状态
    
	public String getBonusid() {
		return bonusid;
	}
	public String getCardvalue() {
		return cardvalue;
	}
	public String getCreatedate() {
		return createdate;
	}
	public String getExpireflag() {
		return expireflag;
	}
	public String getIsread() {
		return isread;
	}
	public String getMsgindex() {
		return msgindex;
	}
	public String getReceivecount() {
		return receivecount;
	}
	public String getReclynum() {
		return reclynum;
	}
	public String getSendcount() {
		return sendcount;
	}
	public boolean isSelectStatus() {
		return selectStatus;
	}
	@FieldMapping(sourceFieldName = "bonusid")
	public void setBonusid(String bonusid) {
		this.bonusid = bonusid;
	}
	@FieldMapping(sourceFieldName = "cardvalue")
	public void setCardvalue(String cardvalue) {
		this.cardvalue = cardvalue;
	}
	@FieldMapping(sourceFieldName = "createdate")
	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}
	@FieldMapping(sourceFieldName = "expireflag")
	public void setExpireflag(String expireflag) {
		this.expireflag = expireflag;
	}
	@FieldMapping(sourceFieldName = "isread")
	public void setIsread(String isread) {
		this.isread = isread;
	}
	@FieldMapping(sourceFieldName = "msgindex")
	public void setMsgindex(String msgindex) {
		this.msgindex = msgindex;
	}
	@FieldMapping(sourceFieldName = "receivecount")
	public void setReceivecount(String receivecount) {
		this.receivecount = receivecount;
	}
	@FieldMapping(sourceFieldName = "reclynum")
	public void setReclynum(String reclynum) {
		this.reclynum = reclynum;
	}
	public void setSelectStatus(boolean selectStatus) {
		this.selectStatus = selectStatus;
	}
	@FieldMapping(sourceFieldName = "sendcount")
	public void setSendcount(String sendcount) {
		this.sendcount = sendcount;
	}

    
    
}
