/*
 * Fetches the next page of packages in the background. It stores the result in activity.totalInfo
 * and signals resultHandler with message 0, which reads that field.
 */
package com.talletia.traffic.ui;

import android.util.Log;

import com.talletia.traffic.util.DataSourceFactory;

class BonusSenderLoadMoreRunnable implements Runnable {
	final BonusSenderActivity activity;
	BonusSenderLoadMoreRunnable(BonusSenderActivity activity){
		this.activity=activity;
	}
	
	@Override
    public void run() {
		//每页6条
		int pageIndex = activity.sendAdapter.getCount() / 6;
		activity.totalInfo = DataSourceFactory.getDataSource().queryTotalTraffic(0, activity.currentPage,
				activity.phoneNumber, pageIndex + 1, 6);
		
		activity.resultHandler.sendEmptyMessage(0);
		Log.i("BonusSenderActivity", "请求第" + (pageIndex+1) + "页数据");
	}

}
