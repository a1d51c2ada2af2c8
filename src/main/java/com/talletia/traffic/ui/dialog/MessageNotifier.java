/*
 * Posts a notification request to NotifyHandler, packing title and content into one string joined
 * by "&"; the handler binds to the constructing thread's looper.
 */
package com.talletia.traffic.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class MessageNotifier {
	
	private Handler handler = new NotifyHandler(this);
	Context context;
	
	public MessageNotifier(Context context) {
		this.context=context;
	}
	
	public void postMessage(int notifyType,String title,String content){
		Message msg=new Message();
		msg.what=notifyType;
		msg.obj=title+"&"+content;
		handler.sendMessage(msg);
	}
}
