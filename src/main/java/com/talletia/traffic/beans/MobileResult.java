/*
 * Holds a payment result reply, all as strings: an order id, two registration ids (omid and mid),
 * rcode, mcode, client time and date, payday, sign, desc and token. Each setter is tagged with a
 * source key equal to its field name. Renaming a setter or field leaves the tagged key unchanged.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

public class MobileResult {
	private String orderid ;//商户订单号
	private String omid ;//主号注册ID
	/**
	 * Never parsed here, so "0" and "00" stay different values.
	 */
	private String rcode ;//支付结果代码
	private String mcode ;//绑定码
	private String mid ;//子号注册ID
	private String time ;//客户端时间
	private String date ;//客户端日期
	private String payday ;//缴费日期
	private String sign ;//应用签名
	private String desc ;//描述
	
	private String token ;//令牌
	
	public String getDate() {
		return date;
	}
	public String getDesc() {
		return desc;
	}
	public String getMcode() {
		return mcode;
	}
	public String getMid() {
		return mid;
	}
	public String getOmid() {
		return omid;
	}
	public String getOrderid() {
		return orderid;
	}
	public String getPayday() {
		return payday;
	}
	public String getRcode() {
		return rcode;
	}
	public String getSign() {
		return sign;
	}
	public String getTime() {
		return time;
	}
	public String getToken() {
		return token;
	}
	@FieldMapping(sourceFieldName = "date")
	public void setDate(String date) {
		this.date = date;
	}
	@FieldMapping(sourceFieldName = "desc")
	public void setDesc(String desc) {
		this.desc = desc;
	}
	/**
	 * The parameter is named cardcode but is stored in mcode, the field the "mcode" tag names.
	 */
	@FieldMapping(sourceFieldName = "mcode")
	public void setMcode(String cardcode) {
		this.mcode = cardcode;
	}
	@FieldMapping(sourceFieldName = "mid")
	public void setMid(String mid) {
		this.mid = mid;
	}
	@FieldMapping(sourceFieldName = "omid")
	public void setOmid(String omid) {
		this.omid = omid;
	}
	@FieldMapping(sourceFieldName = "orderid")
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	@FieldMapping(sourceFieldName = "payday")
	public void setPayday(String payday) {
		this.payday = payday;
	}
	@FieldMapping(sourceFieldName = "rcode")
	public void setRcode(String rcode) {
		this.rcode = rcode;
	}
	@FieldMapping(sourceFieldName = "sign")
	public void setSign(String sign) {
		this.sign = sign;
	}
	@FieldMapping(sourceFieldName = "time")
	public void setTime(String time) {
		this.time = time;
	}
	/**
	 * desc and token, like the other fields, are plain strings with no default, so they read null
	 * until their setters run.
	 */
	@FieldMapping(sourceFieldName = "token")
	public void setToken(String token) {
		this.token = token;
	}
	
	

}
