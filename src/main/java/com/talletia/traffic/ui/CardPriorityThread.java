/*
 * Sends the reordered card package list to the data source off the main thread. On result code 0
 * it posts a success tip through listAdapter. Otherwise it puts the saved copy back into
 * activity.cardPackages, sends what 1 to phoneBuyHandler so the list is shown again, and posts a
 * failure tip built from the response.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;

import java.util.ArrayList;

/**
 * 我拥有的卡优先级调整
 */
class CardPriorityThread extends Thread {
	
	final CardPriorityCallback owner;
	/**
	 * The pre-swap order captured by CardPriorityCallback; it is used only when saving fails.
	 */
	final ArrayList list;
	
	CardPriorityThread(CardPriorityCallback owner, ArrayList list) {
		this.owner = owner;
		this.list = list;
	}
	
	@Override
	public void run()
    {
    	ResponseInfo resp = DataSourceFactory.getDataSource()
    			.updateCardPriority(owner.activity.userNumber, owner.activity.cardPackages);
    	String status = null;
    	if(resp!=null && resp.getRltCode()==0){
    		owner.activity.listAdapter.postMessage(0, owner.activity.getResources()
    				.getString(R.string.network_repriority_success_tip),
    				null);
    	}else{
    		// The restore happens before the message is sent, so the handler sees the old order;
    		// what 1 is the same code GoodsDataLoader sends after loading card packages.
    		owner.activity.cardPackages = list;
    		Message message = new Message();
    		message.what = 1;
    		message.obj = "priority_fail";
    		owner.activity.phoneBuyHandler.sendMessage(message);
    		if(resp == null){
    			status = owner.activity.getResources()
        				.getString(R.string.network_repriority_fail_tip);
    		}else{
    			// Example: description "busy" with code 5 shows "busy(5)".
    			status = resp.getDescription() + "(" + resp.getRltCode() + ")";
    		}
    		owner.activity.listAdapter.postMessage(0, status,
    				null);
    	}
    }
    
}
