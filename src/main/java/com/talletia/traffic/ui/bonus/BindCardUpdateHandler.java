/*
 * Applies one change to the bound-number list on the UI thread, then refreshes the list view.
 */
package com.talletia.traffic.ui.bonus;

import android.os.Handler;
import android.os.Message;

import com.talletia.traffic.beans.CardUsedInfo;

class BindCardUpdateHandler extends Handler{
	
	final CardBuyAdapter page;
	
	BindCardUpdateHandler(CardBuyAdapter page){
		this.page = page;
	}
	
	@Override
	public void handleMessage(Message msg){
		super.handleMessage(msg);
		page.queryPosition = msg.arg1;
		// An arg2 of 0 means add, and msg.obj then holds number,limit, so a text ending in ,50
		// gives a limit of 50.0. Any other arg2 removes the entry at arg2-1, so arg2 is a
		// one-based position.
		if(msg.arg2==0){
			CardUsedInfo usedInfo = new CardUsedInfo();
			usedInfo.setMsisdn(msg.obj.toString().split(",")[0]);
			usedInfo.setMaxLimt((double)0);
			usedInfo.setMaxLimt(Double.parseDouble(msg.obj.toString().split(",")[1])); 
			page.bindCardInfo.getBindCardList().add(usedInfo);
		}else{
			page.bindCardInfo.getBindCardList().remove(msg.arg2-1);
		}
		// The list is refreshed only when page.owner is set, as it is once CardSelectHandler
		// attaches a bind adapter.
		if(page.owner!=null){
			page.owner.notifyDataSetChanged();
			page.refreshHandler.sendEmptyMessage(1);
		}
	}
}
