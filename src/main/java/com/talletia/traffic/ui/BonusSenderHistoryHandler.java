/*
 * Receives a send-history list, closes the loading dialog, and then does one of two things. A null
 * or empty list gets a no-data toast; any other list opens MessageMySendActivity with the list and
 * operation type 1.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talletia.traffic.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class BonusSenderHistoryHandler extends Handler {
	final BonusSenderActivity activity;
	BonusSenderHistoryHandler(BonusSenderActivity activity){
		this.activity=activity;
	}
	
	@Override
    public void handleMessage(Message msg) {
		LoadingDialog.getInstance(activity).dismissLoading();
		// msg.obj must be an ArrayList or null; ArrayList is Serializable, which lets the list go
		// into the intent extra.
		List listcache = (ArrayList)msg.obj;
		if(listcache == null || listcache.size() == 0){
			Toast.makeText(activity, R.string.delete_no_data, Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(activity, MessageMySendActivity.class);
			intent.putExtra("listcache", (Serializable)listcache);
			intent.putExtra("operation_type", 1);
			activity.startActivity(intent);
		}
	}

}
