package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

/**
 * Runnable that fetches one page of bonuses of the given type for the activity's user. It posts
 * the page to the activity's handler, tagged with the type as the message code.
 */
class BonusAcceptRltLoader implements Runnable {
	
	final BonusAcceptRltActivity activity;
	final int type;
	final int page;
	
	BonusAcceptRltLoader(BonusAcceptRltActivity activity, int type, int page){
		this.activity = activity;
		this.type = type;
		this.page = page;
	}

	@Override
	public void run() {
		Message msg = activity.messageHandler.obtainMessage();
		msg.what = type;
		msg.obj = DataSourceFactory.getDataSource().fetchBonusPage(activity.userId, type, page);
		// The page is sent only while the loading flag still matches this type (true for 0, false
		// for 1); otherwise it is discarded.
		if((activity.loading && type == 0) || (!activity.loading && type == 1)){
			activity.messageHandler.sendMessage(msg);
		}
	}

}
