/*
 * Describes one shareable package: its ids, own used, total and left volume, per-number cap,
 * expiry and last change, plus the list of FamilyMember entries sharing it. Each setter, including
 * the list setter, is tagged with a FieldMapping key. The numbers read 0.0 and the Strings null
 * until they are set.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

import java.util.ArrayList;

/**
 * @Description 可共享流量包
 */
public class FamilyShare {
	private String cardid;  //流量卡
	private String cardpin;   //卡号
	private double usedvalue;  //自己已经用了多少流量
	private double totalvalue;  //流量包总共大小
	private double leftvalue;  //剩余流量
	private double sharemax;  //单个手机号最大可以共享多少
	private String expiredate; //过期时间
	private String lastdate;    //最后修改时间
	/**
	 * The list starts empty, so getSharelist returns a list rather than null until setSharelist
	 * replaces it; passing null there makes the getter return null.
	 */
	private ArrayList<FamilyMember> sharelist=new ArrayList<FamilyMember>();
	
	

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



	/**
	 * Returns the held list itself, so adding or removing members through it changes this object.
	 */
	public ArrayList<FamilyMember> getSharelist() {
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
public void setSharelist(ArrayList<FamilyMember> sharelist) {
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
