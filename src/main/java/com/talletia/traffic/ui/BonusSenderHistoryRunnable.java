package com.talletia.traffic.ui;

import android.os.Message;
import android.util.Log;

import com.talletia.traffic.util.DataSourceFactory;

/**
 * Loads the send history for the current page in the background. The result is posted only while
 * the list is shown and is dropped otherwise.
 */
class BonusSenderHistoryRunnable implements Runnable {
	final BonusSenderActivity activity;
	BonusSenderHistoryRunnable(BonusSenderActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void run() {
		Log.i("BonusSenderActivity", "getHistoryData()");
		Message message = activity.historyHandler.obtainMessage();
		message.what=0;
		message.obj=DataSourceFactory.getDataSource().listMyBonusSends(
				activity.phoneNumber,
				activity.pageSize);
		if(activity.historyListView.isShown()){
			activity.historyHandler.sendMessage(message);
		}
	}

}
