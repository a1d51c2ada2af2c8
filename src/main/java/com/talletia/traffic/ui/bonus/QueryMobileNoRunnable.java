/*
 * Queries the mobile number through the data source using the adapter's extraInfo. It delivers the
 * result as message 0 to the adapter's handler, which also receives message 1 from
 * SendRedPacketRunnable.
 */
package com.talletia.traffic.ui.bonus;

import android.os.Message;
import android.util.Log;

import com.talletia.traffic.util.DataSourceFactory;

/**
 * Descrip：查询手机号码的操作
 */
class QueryMobileNoRunnable implements Runnable {

	final BonusUseAdapter adapter;
	QueryMobileNoRunnable(BonusUseAdapter owner) {
		this.adapter = owner;
	}

	@Override
	public void run() {
		Message msg = adapter.handler.obtainMessage();
		msg.obj = DataSourceFactory.getDataSource().queryMobileNoByApn(
				this.adapter.extraInfo, null);
		
		Log.i("zheng.li", "mobileNoByQueryApn:" + this.adapter.extraInfo);
		msg.what = 0;
		adapter.handler.sendMessage(msg);
	}

}
