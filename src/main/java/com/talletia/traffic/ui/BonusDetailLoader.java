/*
 * Fetches a bonus's detail on a worker thread and posts it to the activity's handler as message
 * what 0.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.BonusDetailRecv;
import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.PhoneNumberUtil;

class BonusDetailLoader extends Thread {
	@Override
	public void run() {
		final Message msg = new Message();
		msg.what = 0;
		// The number is rewritten in place with its country code, so the activity field keeps the
		// prefixed form afterwards.
		this.activity.receiveUserNum = PhoneNumberUtil.getInstance().addCountryCode(this.activity.receiveUserNum);
		msg.obj = DataSourceFactory.getDataSource()
				.queryBonusDetail(this.activity.bonusId, this.activity.receiveUserNum, this.activity.msgIndex);
		
		// Stored before sending, so the field is already set when the handler runs.
		this.activity.bonusDetail = (BonusDetailRecv) msg.obj;
		this.activity.handler.sendMessage(msg);
	}
	
	BonusDetailLoader(RecieverBonusDetailActivity activity){this.activity = activity;}
	final RecieverBonusDetailActivity activity;
}
