/*
 * Holds a message-state reply: rltCode, description, isread, and three state strings for system,
 * received and sent messages. The string constants come in TRUE/FALSE pairs numbered "1" to "8",
 * one pair per state, so the state getters can be compared with them. The class itself never makes
 * that comparison.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

public class MessageInfo {
	
	/**
	 * Codes are distinct across pairs, so a value such as "3" matches only NEW_RECEIVED_MSG_TRUE.
	 * Compare with equals, since these are strings.
	 */
	public static final String NEW_MSG_TRUE = "1" ;
	public static final String NEW_MSG_FALSE = "2" ;
	public static final String NEW_RECEIVED_MSG_TRUE = "3" ;
	public static final String NEW_RECEIVED_MSG_FALSE = "4" ;
	public static final String NEW_SEND_MSG_TRUE = "5" ;
	public static final String NEW_SEND_MSG_FALSE = "6" ;
	public static final String NEW_SYSTEM_MSG_TRUE = "7" ;
	public static final String NEW_SYSTEM_MSG_FALSE = "8" ;
	
	
	/**
	 * Starts at -1 until setRltCode runs.
	 */
	private int rltCode = -1;
	private String stateNewSysMsg ; 
	private String description;
	private String isread;
	private String stateNewRevMsg;
	private String stateNewSendMsg;
	
	public String getDescription() {
		return description;
	}

	public String getIsread() {
		return isread;
	}


	public int getRltCode() {
		return rltCode;
	}



	public String getStateNewRevMsg() {
		return stateNewRevMsg;
	}


	public String getStateNewSendMsg() {
		return stateNewSendMsg;
	}


	public String getStateNewSysMsg() {
		return stateNewSysMsg;
	}

	@FieldMapping(sourceFieldName = "description")
	public void setDescription(String description) {
		this.description = description;
	}


	@FieldMapping(sourceFieldName = "isread")
	public void setIsread(String isread) {
		this.isread = isread;
	}

	@FieldMapping(sourceFieldName = "rltcode")
	public void setRltCode(int rltCode) {
		this.rltCode = rltCode;
	}

	/**
	 * The tagged keys of the three state setters keep camel case, as in "stateNewRevMsg", while
	 * the other keys here are lower case.
	 */
	@FieldMapping(sourceFieldName = "stateNewRevMsg")
	public void setStateNewRevMsg(String isNewRecievedMsg) {
		this.stateNewRevMsg = isNewRecievedMsg;
	}

	@FieldMapping(sourceFieldName = "stateNewSendMsg")
	public void setStateNewSendMsg(String isNewSendMsg) {
		this.stateNewSendMsg = isNewSendMsg;
	}

	@FieldMapping(sourceFieldName = "stateNewSysMsg")
	public void setStateNewSysMsg(String isNewSysMsg) {
		this.stateNewSysMsg = isNewSysMsg;
	}
	
}
