/*
 * Holds one sharer's usage of a card: used volume, cap, last bind date and number, each set
 * through a setter tagged with its lowercase FieldMapping key. The doubles read 0.0 and the
 * Strings null until their setters run. The keys "usedvalue", "maxlimt" and "lastbanddate" are the
 * same ones CardPackage uses.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

/**
 * @Description  卡的使用详情
 */
public class CardUsedInfo {
	private double usedValue;  //已使用
	private double maxLimt;    //上限
	private String lastBandDate;  //最后一次绑定日期
	private String msisdn;  //共享者手机号
	// -------getter----------
	public String getLastBandDate() {
		return lastBandDate;
	}
	public double getMaxLimt() {
		return maxLimt;
	}
	public String getMsisdn() {
		return msisdn;
	}
	public double getUsedValue() {
		return usedValue;
	}
	
	//--------setter-----------
	@FieldMapping(sourceFieldName = "lastbanddate")
	public void setLastBandDate(String lastBandDate) {
		this.lastBandDate = lastBandDate;
	}
	@FieldMapping(sourceFieldName = "maxlimt")
	public void setMaxLimt(double maxLimt) {
		this.maxLimt = maxLimt;
	}
	@FieldMapping(sourceFieldName = "msisdn")
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	@FieldMapping(sourceFieldName = "usedvalue")
	public void setUsedValue(double usedValue) {
		this.usedValue = usedValue;
	} 

}
