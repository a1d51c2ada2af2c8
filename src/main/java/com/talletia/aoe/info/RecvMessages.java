/*
 * Holds one received text message: the sender's phone number, the time and date, and the message
 * body. All four are strings and can be set through the setters.
 */
package com.talletia.aoe.info;

public class RecvMessages {

	
	private String phoneNumber;
	private String time;
	private String date;
	private String reciverMessage;
	
	
	public String getDate() {
		return date;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public String getReciverMessage() {
		return reciverMessage;
	}
	public String getTime() {
		return time;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public void setReciverMessage(String reciverMessage) {
		this.reciverMessage = reciverMessage;
	}
	public void setTime(String time) {
		this.time = time;
	}
    /**
     * Sets only time and date, so the phone number and message body stay null until their setters
     * are called.
     */
    public RecvMessages(String time, String date){
        this.time = time;
        this.date = date;
    }
    public RecvMessages(){
    }
	
}
