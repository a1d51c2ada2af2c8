package com.talletia.traffic.ui;

import com.talletia.traffic.beans.MyBonusSend;
import com.talletia.traffic.util.DataSourceFactory;

import java.util.List;

/**
 * Loads the send history for the history tab in the background. On the UI thread the list goes
 * into sendHistory and is then filtered for display; a failed request (null) goes straight to
 * listHandler, which shows the failure.
 */
class BonusSenderHistoryLoader implements Runnable {
	final BonusSenderActivity activity;
	BonusSenderHistoryLoader(BonusSenderActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void run() {
		final List<MyBonusSend> history = DataSourceFactory.getDataSource().listMyBonusSends(
				activity.phoneNumber,
				activity.pageSize);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.sendHistory = history;
				if (history == null) {
					activity.listHandler.sendMessage(activity.listHandler.obtainMessage(0, null));
				} else {
					activity.filterPackages();
				}
			}
		});
	}

}
