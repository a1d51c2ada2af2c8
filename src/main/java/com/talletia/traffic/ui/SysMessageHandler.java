/*
 * Closes the loading dialog for any message. Then, in operation mode, it opens the bonus home
 * screen with home_tab_set -1 and finishes; otherwise it calls the activity's restoreData.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

class SysMessageHandler extends Handler {
	
	final MessageSysActivity activity;
	
	SysMessageHandler(MessageSysActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message msg)  
    {  
		// msg.what and msg.obj are never read, so every message is handled the same way.
		LoadingDialog.getInstance(this.activity).dismissLoading();
    	if(activity.isOperationMode){
    		Intent intent = new Intent();
			intent.setClass(activity, BonusHomeFragmentActivity.class);
			intent.putExtra("home_tab_set", -1);
			activity.startActivity(intent);
			activity.finish();
    	}else{
            activity.restoreData();
    	}
        Log.i("traffic.dev", "closeProgressbar..." );
    }  
}
