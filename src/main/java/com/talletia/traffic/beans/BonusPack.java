/*
 * Serializable record of one bonus: ids, counts, dates, volumes and a price, mostly kept as
 * strings. Only pricevalue (double), realbonusnum and type (int) are numeric. Most setters carry a
 * @FieldMapping naming their source field. setBonusnum, setCardid and setCardpin carry none, so an
 * annotation-driven copy does not reach them, and they are filled only by direct calls.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

import java.io.Serializable;

public class BonusPack implements Serializable {
	/**
	 * Fixed at 1L, so Java serialization keeps accepting older serialized forms while field
	 * changes stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String bonusdate;
	
	private String bonusid;//红包id
	
	private String bonusnum;//红包数量
	
	private String cardid;//红包关联流量包ID
		
	private String cardpin;
	
	private String deadline;
	
	private String deductvalue;
	
	private String description;
	
	private String flag;
	
	private String leftVolume;
	
	private String message;
	
	/**
	 * As a primitive double it reads 0.0, not null, when no price was mapped.
	 */
	private double pricevalue;
	
	/**
	 * An int count beside the String bonusnum, so the two need separate handling: a missing
	 * realbonusnum reads as 0, while a missing bonusnum reads as null.
	 */
	private int realbonusnum;
	
	private String receivenum;
	
	/**
	 * A String here with no default, so an unmapped code reads as null, unlike the int rltCode
	 * defaulting to -1 in the sibling beans.
	 */
	private String rltcode;
	
	private String sendnumber;
	
	private int type;
	
	private String volumn;
		
	public String getBonusdate() {
		return bonusdate;
	}

	public String getBonusid() {
		return bonusid;
	}

	public String getBonusnum() {
		return bonusnum;
	}

	public String getCardid() {
		return cardid;
	}

	public String getCardpin() {
		return cardpin;
	}

	public String getDeadline() {
		return deadline;
	}

	public String getDeductvalue() {
		return deductvalue;
	}

	public String getDescription() {
		return description;
	}

	public String getFlag() {
		return flag;
	}

	public String getLeftVolume() {
		return leftVolume;
	}

	public String getMessage() {
		return message;
	}

	public double getPricevalue() {
		return pricevalue;
	}

	public int getRealbonusnum() {
		return realbonusnum;
	}

	public String getReceivenum() {
		return receivenum;
	}

	public String getRltcode() {
		return rltcode;
	}

	public String getSendnumber() {
		return sendnumber;
	}
	
	public int getType() {
		return type;
	}

	public String getVolumn() {
		return volumn;
	}

	@FieldMapping(sourceFieldName = "bonusdate")
	public void setBonusdate(String bonusdate) {
		this.bonusdate = bonusdate;
	}
	
	@FieldMapping(sourceFieldName = "bonusid")
	public void setBonusid(String bonusid) {
		this.bonusid = bonusid;
	}

	public void setBonusnum(String bonusnum) {
		this.bonusnum = bonusnum;
	}

	public void setCardid(String cardid) {
		this.cardid = cardid;
	}

	public void setCardpin(String cardpin) {
		this.cardpin = cardpin;
	}

	@FieldMapping(sourceFieldName = "deadline")
	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	@FieldMapping(sourceFieldName = "deductvalue")
	public void setDeductvalue(String deductvalue) {
		this.deductvalue = deductvalue;
	}


	@FieldMapping(sourceFieldName = "description")
	public void setDescription(String description) {
		this.description = description;
	}

	@FieldMapping(sourceFieldName = "flag")
	public void setFlag(String flag) {
		this.flag = flag;
	}

	/**
	 * The only camel-case source name in this class, "leftVolume". The other source names are all
	 * lower case, so this one must match exactly.
	 */
	@FieldMapping(sourceFieldName = "leftVolume")
	public void setLeftVolume(String leftVolume) {
		this.leftVolume = leftVolume;
	}

	@FieldMapping(sourceFieldName = "message")
	public void setMessage(String message) {
		this.message = message;
	}

	@FieldMapping(sourceFieldName = "pricevalue")
	public void setPricevalue(double pricevalue) {
		this.pricevalue = pricevalue;
	}

	@FieldMapping(sourceFieldName = "realbonusnum")
	public void setRealbonusnum(int realbonusnum) {
		this.realbonusnum = realbonusnum;
	}

	@FieldMapping(sourceFieldName = "receivenum")
	public void setReceivenum(String receivenum) {
		this.receivenum = receivenum;
	}

	@FieldMapping(sourceFieldName = "rltcode")
	public void setRltcode(String rltcode) {
		this.rltcode = rltcode;
	}

	@FieldMapping(sourceFieldName = "sendnumber")
	public void setSendnumber(String sendnumber) {
		this.sendnumber = sendnumber;
	}

	/**
	 * The source value is taken into a primitive int, so an unmapped type reads as 0.
	 */
	@FieldMapping(sourceFieldName = "type")
	public void setType(int type) {
		this.type = type;
	}

	@FieldMapping(sourceFieldName = "volumn")
	public void setVolumn(String volumn) {
		this.volumn = volumn;
	}
	
}
