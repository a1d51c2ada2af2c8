/*
 * Reloads the first page, 6 items, for the given position in the background. It stores the result
 * in totalInfo and signals resultHandler with message 0.
 */
package com.talletia.traffic.ui;

import android.util.Log;

import com.talletia.traffic.util.DataSourceFactory;

class BonusSenderRefreshRunnable implements Runnable {
	final BonusSenderActivity activity;
	final int position;
	BonusSenderRefreshRunnable(BonusSenderActivity activity,int position){
		this.activity=activity;
		this.position=position;
	}
	
	@Override
    public void run() {
		Log.e("BonusSenderActivity","mobileNo:"+activity.phoneNumber);
		activity.totalInfo = DataSourceFactory.getDataSource().queryTotalTraffic(0, position,
				activity.phoneNumber, 1, 6);
		
		activity.resultHandler.sendEmptyMessage(0);
	}

}
