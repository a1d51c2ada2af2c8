/*
 * Treats msg.what as a page number and stores it as the current page of whichever bonus list is
 * visible, then reloads that list. If neither list is shown, the page is ignored.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;

class BonusAcceptRltPageHandler extends Handler {
	
	final BonusAcceptRltActivity activity;
	
	BonusAcceptRltPageHandler(BonusAcceptRltActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		int page = msg.what;
		
		if(activity.unreceivedList.isShown()){
			activity.unreceivedPageNo = page;
			activity.loadPage(0, activity.unreceivedPageNo);
		}else if(activity.receivedList.isShown()){
			activity.receivedPageNo = page;
			activity.loadPage(1, activity.receivedPageNo);
		}
	}

}
