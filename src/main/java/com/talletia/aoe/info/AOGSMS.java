/*
 * Sends a text message through the platform's default SmsManager, using one call for short text
 * and one call per part for longer text.
 */
package com.talletia.aoe.info;

import android.app.PendingIntent;
import android.telephony.SmsManager;

import com.talletia.aoe.tool.AoeLog;

import java.util.ArrayList;

public class AOGSMS {
	public int create( ){
		return 1;
	}
	@SuppressWarnings("static-access")
	public int send(String destinationAddress, String shortMessage, int size){
		String scAddress = null;
		PendingIntent sentIntent = null;
		PendingIntent deliveryIntent = null;
		AoeLog.info("AOGSMS", "number:" + destinationAddress + ",sms:" + shortMessage +",size:" + String.valueOf(size));
	    SmsManager smsManager =SmsManager.getDefault();
	    
		// The branch depends on the caller's size argument, not on the length of shortMessage. At
		// 70 or below, the whole text goes in a single sendTextMessage call with no sent or
		// delivery intents.
		if(size <= 70)	smsManager.sendTextMessage(destinationAddress, scAddress, shortMessage,sentIntent, deliveryIntent);
		else
		{	//超长短信拆分后逐条发送
			ArrayList<String> msgs = new ArrayList<String>();  
			// divideMessage splits the text into parts, and each part is sent by its own
			// sendTextMessage call.
			msgs = smsManager.divideMessage(shortMessage);  
			 for ( String msg : msgs ) {
				 smsManager.sendTextMessage(destinationAddress, null, msg, null, null); 
    			} 
			}	 
		    
		   // Returns 0 on both paths, since no send result is fed back here.
		   return 0;
	}
}
