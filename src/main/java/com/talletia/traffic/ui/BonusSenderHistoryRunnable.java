package com.talletia.traffic.ui;

import android.os.Message;
import android.util.Log;
import android.view.View;

import com.talletia.traffic.util.DataSourceFactory;

/**
 * Loads the send history for the current page in the background. The result is posted only while
 * the history list is the visible one (not yet on screen counts too) and is dropped otherwise.
 */
class BonusSenderHistoryRunnable implements Runnable {
	final BonusSenderActivity activity;
	BonusSenderHistoryRunnable(BonusSenderActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void run() {
		Log.i("BonusSenderActivity", "getHistoryData()");
		Message message = activity.listHandler.obtainMessage();
		message.what=0;
		message.obj=DataSourceFactory.getDataSource().listMyBonusSends(
				activity.phoneNumber,
				activity.pageSize);
		if(activity.historyListView.getVisibility() == View.VISIBLE){
			activity.listHandler.sendMessage(message);
		}
	}

}
