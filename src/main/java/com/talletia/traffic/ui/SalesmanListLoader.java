/*
 * Runnable that queries the salesmen for the activity's user phone and posts the result to the
 * activity's handler, which treats null as a failure.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class SalesmanListLoader implements Runnable{
	
	private AgentSalesmanActivity activity;
	
	SalesmanListLoader(AgentSalesmanActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = activity.handler.obtainMessage();
		msg.obj = DataSourceFactory.getDataSource().querySalesmen(activity.userPhone);
		activity.handler.sendMessage(msg);
	}

}
