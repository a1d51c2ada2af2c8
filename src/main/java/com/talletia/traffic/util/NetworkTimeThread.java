/*
 * Background thread that reads the server time from the Date header of an HTTP connection to a
 * fixed address. It posts that time to the given handler as a Long of epoch milliseconds in
 * msg.obj.
 */
package com.talletia.traffic.util;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.Date;

class NetworkTimeThread extends Thread {
	
	final NetworkUtils networkUtils;
	
	final Handler handler;
	
	NetworkTimeThread(NetworkUtils networkutils, Handler handler) 
	{
		networkUtils = networkutils;
		this.handler = handler;
	}

	public void run() {
		URLConnection uc;
		try {
			URL url = new URL("http://www.baidu.com");
			uc = url.openConnection();
			uc.connect();
			// URLConnection.getDate returns 0 when there is no Date header, so 0 is posted in that
			// case. The Calendar round trip yields the same millis as ld. If the connection fails,
			// no message is sent.
			long ld = uc.getDate();
			Date date = new Date(ld);
			
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			Message msg = handler.obtainMessage();
			msg.obj = c.getTimeInMillis();
			
			handler.sendMessage(msg);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
