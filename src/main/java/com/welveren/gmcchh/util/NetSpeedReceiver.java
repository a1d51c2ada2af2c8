/*
 * Turns traffic-statistics broadcasts into handler messages. For each recognised snapshot category
 * on an intent, it reads the stored value for that category and posts it with code 1999.
 */
package com.welveren.gmcchh.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.talletia.traffic.util.TrafficUtilImpl;

import java.util.Set;

public class NetSpeedReceiver extends BroadcastReceiver {
	private Handler handler;
	public NetSpeedReceiver(Handler handler) {
		this.handler = handler;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		Set<String> categories = intent.getCategories();
		// Intents with no categories are ignored.
		if (categories == null) {
			return;
		}
		// Each recognised category posts its own message, so an intent with two of them triggers
		// two updates.
		for(String category:categories){
			if(category.equals("com.talletia.stats.service.Category.SnapshotChanged") ||
					category.equals("com.talletia.stats.service.Category.SnapshotRemoved") ||
					category.equals("com.talletia.stats.service.Category.SnapshotCleared")){
				
				// The category string is the key for looking up the stored value.
				String speed = TrafficUtilImpl.getInstance().getLocalValue(context, category);
				Message msg = new Message();
				msg.what = 1999;
				msg.obj = speed;
				this.handler.sendMessage(msg);
			}
		}
	}
}
