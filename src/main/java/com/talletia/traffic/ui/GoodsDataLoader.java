/*
 * Fetches the list for the current tab on a background thread: pageIndex 1 loads card packages, 0
 * phone-buy goods and 2 bonus sends. Each result is stored on the activity before an empty message
 * with the same number is sent to phoneBuyHandler. Any other pageIndex sends nothing.
 */
package com.talletia.traffic.ui;

import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.util.DataSourceFactory;

import java.util.ArrayList;

/**
 * 请求套餐信息
 *
 */
class GoodsDataLoader extends Thread
{
	
	final MyGoodsActivity activity;
	
	GoodsDataLoader(MyGoodsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run()
    {
        if(1 == activity.pageIndex) {
        	activity.cardPackages = (ArrayList<CardPackage>) DataSourceFactory.getDataSource()
        			.getCardPackages(activity.userNumber);
        	activity.phoneBuyHandler.sendEmptyMessage(1);
        }else if(activity.pageIndex == 0){
    		activity.cardInfos = DataSourceFactory.getDataSource()
    				.getPhoneBuyGoods(activity.userNumber);
    		activity.phoneBuyHandler.sendEmptyMessage(0);
    	}else if(2 == activity.pageIndex) {
    		activity.bonusSends = DataSourceFactory.getDataSource()
        			.getBonusSends(activity.userNumber, 1);
        	activity.phoneBuyHandler.sendEmptyMessage(2);
        }
    }
}
