/*
 * Holds message counts (current, received, sent and zonecount) with a description and an int
 * result code. Each value is filled through a setter whose @FieldMapping names the lower-case
 * source field.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

public class BonusMsgNumBean {

	private String description;
	
	private int msgcount;//当前消息数
	
	private int receivecount;//接收数量
	
	/**
	 * Keeps -1 until setRltCode runs, so an unmapped result code is distinguishable from 0.
	 */
	private int rltCode = -1;
	
	private int sendcount;//发送数量
	
	private int zonecount;
	
	public String getDescription() {
		return description;
	}

	public int getMsgcount() {
		return msgcount;
	}

	public int getReceivecount() {
		return receivecount;
	}

	public int getRltCode() {
		return rltCode;
	}

	public int getSendcount() {
		return sendcount;
	}

	public int getZonecount() {
		return zonecount;
	}

	@FieldMapping(sourceFieldName = "description")
	public void setDescription(String description) {
		this.description = description;
	}

	@FieldMapping(sourceFieldName = "msgcount")
	public void setMsgcount(int msgcount) {
		this.msgcount = msgcount;
	}

	@FieldMapping(sourceFieldName = "receivecount")
	public void setReceivecount(int receivecount) {
		this.receivecount = receivecount;
	}
	/**
	 * The annotation still belongs to setRltCode despite the blank line, and it maps the
	 * lower-case "rltcode" source name onto rltCode.
	 */
	@FieldMapping(sourceFieldName = "rltcode")
	
	public void setRltCode(int rltCode) {
		this.rltCode = rltCode;
	}

	@FieldMapping(sourceFieldName = "sendcount")
	public void setSendcount(int sendcount) {
		this.sendcount = sendcount;
	}

	@FieldMapping(sourceFieldName = "zonecount")
	public void setZonecount(int zonecount) {
		this.zonecount = zonecount;
	}


	

	

}
