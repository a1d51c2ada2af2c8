/*
 * Singleton background thread that owns a Looper and the CallbackHandler bound to it. getInstance
 * always replaces the static callback, so the most recent caller receives the events. run
 * publishes handler inside a synchronized block that ends with notifyAll, and other threads must
 * wait for it before posting messages.
 */
package com.talletia.aoe;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talletia.aoe.sdk.AOECallBack;
import com.talletia.aoe.sdk.AOEService;

public class CallbackThread extends Thread{
	
	private Context context;
	static AOECallBack callback;
	private static AOEService service;
	private static CallbackThread instance;
	
	public Handler handler;
	
	public CallbackThread(Context context, AOECallBack callback) {
		this.context = context;
		CallbackThread.callback = callback;
		service = AOEService.getInstance(context);
	}

	public static CallbackThread getInstance(Context context, AOECallBack callback){
		 if ( instance == null)
            instance = new CallbackThread(context,callback);
		 CallbackThread.callback = callback;
		 service = AOEService.getInstance(context);
        return instance;
  }
	
	public void run() {
		synchronized (this) {
			Looper.prepare();
			handler = new CallbackHandler(this);
			Looper.myLooper();
			notifyAll();
		}
		
		Looper.loop();
	}
}
