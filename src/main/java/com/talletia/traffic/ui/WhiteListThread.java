/*
 * Reads the white list through a WhiteListManager built on the main activity and logs each item's
 * begin and end section at error level under tag "TEST".
 */
package com.talletia.traffic.ui;

import android.util.Log;

import com.talletia.traffic.beans.WhiteListItem;
import com.talletia.traffic.util.WhiteListManager;

class WhiteListThread extends Thread {
	final WhiteListClickListener whiteListClickListener;
	
	WhiteListThread(WhiteListClickListener whiteListClickListener) {
		this.whiteListClickListener = whiteListClickListener;
	}

	@Override
	public void run() {
		WhiteListManager wlm = new WhiteListManager(whiteListClickListener.activity);
        for(WhiteListItem item : wlm.getWhiteList()) {
            Log.e("TEST", "--white section--- " + item.getBeginsection() + " ~ " + item.getEndsection());
        }
	}
	
}
