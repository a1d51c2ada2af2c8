/*
 * Gathers the twenty text fields of a mobile order request, from merchant and order identifiers
 * through product data to client time, date and mcode. Every field is a String, even the amount.
 * None of the setters is tagged with FieldMapping, so values are set by hand and read back through
 * the getters. Nothing here checks, formats or combines them, and every field starts null and
 * stays null until set.
 */
package com.talletia.traffic.beans;

public class MobileRequest {
	
	private String merid;//商户号
	private String orderid ;//商户订单号
	private String orderdate ;//订单流水产生日
	private String currncy ;//货币代码
	/**
	 * Kept as text, so any number format, such as "10.00" or "1000", passes through unchanged and
	 * parsing is left to whoever reads it.
	 */
	private String amout ;//交易金额
	private String txntyp ;//卡卡业务类型
	private String productid ;//产品代码
	private String authorizemode;//授权方式
	private String period;//有效期
	/**
	 * period and periodunit are separate strings that the class never joins, so a consumer needs
	 * both to read the term.
	 */
	private String periodunit ;//有效期单位
	private String productname ;//商品名称
	private String allownote ;//允许加好友
	private String poductedesc ;//商品描述
	private String callback ;//回调地址
	private String mid ;//注册ID
	/**
	 * Stored as given; the class neither computes nor checks it.
	 */
	private String sign ;//用户域签名
	private String mobileid ;//手机号
	/**
	 * time and date are kept as two strings, with no shared format enforced.
	 */
	private String time ;//客户端时间
	private String date ;//客户端日期
	private String mcode ;//绑定码
	
	public String getAllownote() {
		return allownote;
	}
	public String getAmout() {
		return amout;
	}
	public String getAuthorizemode() {
		return authorizemode;
	}
	public String getCallback() {
		return callback;
	}
	public String getCurrncy() {
		return currncy;
	}
	public String getDate() {
		return date;
	}
	public String getMcode() {
		return mcode;
	}
	public String getMerid() {
		return merid;
	}
	public String getMid() {
		return mid;
	}
	public String getMobileid() {
		return mobileid;
	}
	public String getOrderdate() {
		return orderdate;
	}
	public String getOrderid() {
		return orderid;
	}
	public String getPeriod() {
		return period;
	}
	public String getPeriodunit() {
		return periodunit;
	}
	public String getPoductedesc() {
		return poductedesc;
	}
	public String getProductid() {
		return productid;
	}
	public String getProductname() {
		return productname;
	}
	public String getSign() {
		return sign;
	}
	public String getTime() {
		return time;
	}
	public String getTxntyp() {
		return txntyp;
	}
	/**
	 * Setters do no trimming or null checks, so an empty string and null stay distinct.
	 */
	public void setAllownote(String allownote) {
		this.allownote = allownote;
	}
	public void setAmout(String amout) {
		this.amout = amout;
	}
	public void setAuthorizemode(String authorizemode) {
		this.authorizemode = authorizemode;
	}
	public void setCallback(String callback) {
		this.callback = callback;
	}
	public void setCurrncy(String currncy) {
		this.currncy = currncy;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setMcode(String mcode) {
		this.mcode = mcode;
	}
	public void setMerid(String merid) {
		this.merid = merid;
	}
	public void setMid(String mid) {
		this.mid = mid;
	}
	public void setMobileid(String mobileid) {
		this.mobileid = mobileid;
	}
	public void setOrderdate(String orderdate) {
		this.orderdate = orderdate;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public void setPeriod(String period) {
		this.period = period;
	}
	public void setPeriodunit(String periodunit) {
		this.periodunit = periodunit;
	}
	public void setPoductedesc(String poductedesc) {
		this.poductedesc = poductedesc;
	}
	public void setProductid(String productid) {
		this.productid = productid;
	}
	public void setProductname(String productname) {
		this.productname = productname;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setTxntyp(String txntyp) {
		this.txntyp = txntyp;
	}
	
	
	
}
