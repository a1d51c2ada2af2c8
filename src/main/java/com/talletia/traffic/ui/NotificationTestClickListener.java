/*
 * Posts a notification whose intent opens AcceptBonusActivity with a random bonus id, using fixed
 * text around a random friend number.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.view.View;

import com.talletia.traffic.R;

class NotificationTestClickListener implements View.OnClickListener {
    final MainActivity activity;

    NotificationTestClickListener(MainActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
    	Intent intent = new Intent(activity, AcceptBonusActivity.class);
    	// Math.floor returns a double, so the id reads like "1234.0" when random gives 0.12345.
    	intent.putExtra("bonusid", String.valueOf(Math.floor(Math.random()*10000)));
    	
    	String stradd = "好友-" + Math.floor(Math.random()*100) + "发来一条消息";
    	String strmsgIndex = "Message:您的好友给您发了一个红包，赶快拆哈！";
    	String strdetail = stradd;
    	String strStes = "您的好友给您发了一个红包，赶快拆哈！";
 	    	
    	// The post-increment passes the current static requestCount, then bumps it for the next
    	// click.
    	activity.showNotification(R.drawable.messages, intent, MainActivity.requestCount++ , strmsgIndex, strdetail, strStes);
    }
}
