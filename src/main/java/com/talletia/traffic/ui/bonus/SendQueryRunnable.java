/*
 * Queries a send number for the owning listener's salesman and passes the result, with what 257,
 * to the adapter's handler. The reply is therefore handled on that handler's thread, not the one
 * running this runnable. The product code gets a country code added first.
 */
package com.talletia.traffic.ui.bonus;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.PhoneNumberUtil;

class SendQueryRunnable implements Runnable {
	final String usernum;
	final String productCode;
	final  SalesmanSaveClickListener listener;
	SendQueryRunnable(SalesmanSaveClickListener listener, String usernum, String productCode) {
		this.listener=listener;
		this.usernum=usernum;
		this.productCode=productCode;
	}

	@Override
	public void run() {
		Message msg = listener.owner.adapter.handler.obtainMessage();
		msg.what = 257;
		msg.obj = DataSourceFactory.getDataSource().querySendUsernum(listener.owner.salesman.getUsernum(),
				usernum, PhoneNumberUtil.getInstance().addCountryCode(productCode));
		listener.owner.adapter.handler.sendMessage(msg);
	}
}
