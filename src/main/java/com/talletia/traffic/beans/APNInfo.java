/*
 * Carries the answer to an APN query: transaction id, result code, description, type, polling and
 * report intervals, gateway section and two check flags. Setters are tagged with @FieldMapping
 * source names. The transaction id can arrive under either "transactionId" or "transactionid",
 * each stored in its own field, and getTransactionId merges the two. rltCode starts at -1, so it
 * reads -1 unless a result code was mapped.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

public class APNInfo {
	/**
	 * APN 交易号
	 */
	private String transactionId;
	/**
	 * APN 交易号
	 */
	private String transactionid;
	/**
	 * APN 结果码
	 */
	private int rltCode = -1;

	/**
	 * APN 描述
	 */
	private String description;

	/**
	 * APN 类型
	 */
	private int apnType;

	/**
	 * APN 轮询间隔
	 */
	private int checkInterval;

	/**
	 * APN 报告间隔
	 */
	private int reportInterval;

	/**
	 * APN 网关区域号
	 */
	private String pgwSection;

	/**
	 * APN 是否进行Boss检查
	 */
	private int isBossCheck;

	/**
	 * APN 是否进行iTOP检查
	 */
	private int isItopCheck;

	public int getApnType() {
		return apnType;
	}

	public int getCheckInterval() {
		return checkInterval;
	}

	public String getDescription() {
		return description;
	}

	public int getIsBossCheck() {
		return isBossCheck;
	}

	public int getIsItopCheck() {
		return isItopCheck;
	}

	public String getPgwSection() {
		return pgwSection;
	}

	public int getReportInterval() {
		return reportInterval;
	}

	public int getRltCode() {
		return rltCode;
	}

	/**
	 * Prefers the camel-case field and falls back to the lower-case one only when the first is
	 * null; the fallback may itself be null. Example: transactionId null and transactionid "T1"
	 * returns "T1", while both set returns transactionId.
	 */
	public String getTransactionId() {
		if (transactionId == null) {
			return transactionid;
		}
		return transactionId;
	}

	@FieldMapping(sourceFieldName = "apntype")
	public void setApnType(int apnType) {
		this.apnType = apnType;
	}

	@FieldMapping(sourceFieldName = "check_interval")
	public void setCheckInterval(int checkInterval) {
		this.checkInterval = checkInterval;
	}

	@FieldMapping(sourceFieldName = "description")
	public void setDescription(String description) {
		this.description = description;
	}

	@FieldMapping(sourceFieldName = "is_boss_check")
	public void setIsBossCheck(int isBossCheck) {
		this.isBossCheck = isBossCheck;
	}

	@FieldMapping(sourceFieldName = "is_itop_check")
	public void setIsItopCheck(int isItopCheck) {
		this.isItopCheck = isItopCheck;
	}

	@FieldMapping(sourceFieldName = "pgw_section")
	public void setPgwSection(String pgwSection) {
		this.pgwSection = pgwSection;
	}

	@FieldMapping(sourceFieldName = "report_interval")
	public void setReportInterval(int reportInterval) {
		this.reportInterval = reportInterval;
	}

	@FieldMapping(sourceFieldName = "rltcode")
	public void setRltCode(int rltCode) {
		this.rltCode = rltCode;
	}

	/**
	 * The two transaction-id setters differ only in the case of their source key, so the id is
	 * accepted under either spelling without one overwriting the other.
	 */
	@FieldMapping(sourceFieldName = "transactionId")
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	@FieldMapping(sourceFieldName = "transactionid")
	public void setTransactionid(String transactionid) {
		this.transactionid = transactionid;
	}

	/**
	 * APN 状态
	 */
	public final static int APN_STATUS_BOSS0 = 0;
	/**
	 * The status constants take the distinct values 0 to 3, so a caller can tell them apart with a
	 * single switch on the int.
	 */
	public final static int APN_STATUS_BOSS1 = 1;
	public final static int APN_STATUS_iTOP = 2;
	public final static int APN_PROCESSING = 3;
}
