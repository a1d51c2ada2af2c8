/*
 * Fetches the detail of the message at activity.pageIndex and hands it to resultHandler as message
 * code 14, with the fetched result as obj.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class MessageDetailLoader implements Runnable {
	final MessageSysActivity activity;
	
	MessageDetailLoader(MessageSysActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run()
    {
        Message msg = activity.resultHandler.obtainMessage();  
        msg.what = 14;
        // pageIndex holds the tapped row index, set by MessageSysItemClickListener.
        msg.obj = DataSourceFactory.getDataSource().getMessageDetail(activity.dataList
        		.get(activity.pageIndex).getMsgindex());
        activity.resultHandler.sendMessage(msg);
    }
	
}
