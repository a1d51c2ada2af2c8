/*
 * Construction runs a one-row inbox query whose cursor is closed unread. setTelNumber must be
 * called before a change arrives, or the sender "0" is searched. Each onChange sleeps one second,
 * then queries inbox messages from that number or its +86 form dated in the last ten minutes,
 * newest first. It then posts a message with what 0 whose obj is the code from the newest body or
 * an empty string.
 */
package com.talletia.traffic.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Observes the SMS inbox; on a change, the 6-digit code from the latest
 * message of the set number in the last ten minutes is sent to the handler.
 */
public class SmsObserver extends ContentObserver{
	public static Uri smsUri=Uri.parse("content://sms/");
    private static Uri inboxUri=Uri.parse("content://sms/inbox");
    private Context context=null;
    /**
     * Stays "0" until setTelNumber is called; the query matches this value both bare and with a
     * +86 prefix.
     */
    private String telNumber="0";
	public SmsObserver(Handler handler, Context context) {
		super(handler);
		this.handler=handler;
		this.context=context;
		checkInboxAccess();
	}

	/**
	 * Receives every result from onChange. It is also passed to super, so change callbacks arrive
	 * on this handler's thread, and that thread is what the one-second sleep blocks.
	 */
	private Handler handler=null;
	private void checkInboxAccess(){
		Log.e("SmsObserver Constructor:","Function doSmsQuery start");
		String[] strProjection = { "_id"};
		ContentResolver resolver=context.getContentResolver();
		
		Cursor cur=resolver.query(inboxUri, strProjection, " _id = 1 ", null, "");
		if (cur!=null){
			cur.close();
			Log.e("SmsObserver Constructor:","Function doSmsQuery cur.close");
		}
		Log.e("SmsObserver Constructor:","Function doSmsQuery end");	
	}
	public void setTelNumber(String telNumber){
		this.telNumber=telNumber;
	}
	
	public void onChange(boolean selfChange) {	
		try {
			Log.e("SmsObserver onChange:","Sleeping 1second start");
			Thread.sleep(1000);
			Log.e("SmsObserver onChange:","Sleeping 1second start");
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Log.e("SmsObserver onChange:","Function onChange start");
		String authCode;
		ContentResolver contentResolver = context.getContentResolver();
		String[] projection = new String[] { "_id", "address", "body", "date" };
		Log.e("SmsObserver.telNumber:", telNumber);
		// 10 * 60 * 1000 is 600000 ms, and the cutoff is recomputed on each change, so only
		// messages dated after now minus ten minutes count.
		String where = " (address = ? or address = ?) AND date > "
				+ (System.currentTimeMillis() - 10 * 60 * 1000);
		String[] whereArgs = new String[] { telNumber, "+86" + telNumber };
		Log.e("SmsObserver.where:", where);
		Cursor cur=contentResolver.query(inboxUri, projection, where, whereArgs,"date desc");
					
		if (cur != null && cur.moveToFirst()) 
		{
			String fix_pattern_str = "[0-9]{6}";
			
			String strbody = cur.getString(cur.getColumnIndex("body"));
			Pattern p = Pattern.compile(fix_pattern_str);
			Matcher m = p.matcher(strbody);
			if (m.find()) {
				
				// The pattern matches exactly six digits, so substring keeps the whole match.
				// Within a longer run the first six are taken, so "12345678" yields "123456".
				authCode = m.group().substring(0, 6);
			} 
			else 
			{
				authCode ="";
			}
		}else{
			authCode ="";
		}
		if (cur!=null){
			cur.close();
		}
		// A message is sent on every change even when nothing matched, so the handler must accept
		// an empty code. The what field stays 0.
		Message message=new Message();
		message.obj=authCode;
		handler.sendMessage(message);
		Log.e("SmsObserver onChange:","Function onChange end");	
	}

}
