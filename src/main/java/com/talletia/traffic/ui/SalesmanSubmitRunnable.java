/*
 * Sends the selected contacts as new salesmen. Names and country-code-prefixed numbers are joined
 * with "$" into two strings and passed to addSalesmen, and the response goes to contactHandler in
 * message.obj.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.contact.util.ContactBean;
import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.PhoneNumberUtil;

/**
 * 添加号码的线程
 */
class SalesmanSubmitRunnable implements Runnable {

	final AgentAddSalesmanActivity activity;

	SalesmanSubmitRunnable(AgentAddSalesmanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The value is stored on the activity as well as passed to addSalesmen below.
		this.activity.emptyKey = PhoneNumberUtil.getInstance().getValue();
		StringBuffer userNames = new StringBuffer();
		StringBuffer userIds = new StringBuffer();

		for (ContactBean contactBean : this.activity.selectedContacts) {
			userNames.append("$");
			userNames.append(contactBean.getName());

			userIds.append("$");
			userIds.append(PhoneNumberUtil.getInstance().addCountryCode(contactBean.getNumber()));
		}

		Message message = this.activity.contactHandler.obtainMessage();

		// substring(1) drops the leading "$", so Ann and Bo give "Ann$Bo". With an empty
		// selectedContacts, substring(1) would throw, so the list must not be empty.
		message.obj = DataSourceFactory.getDataSource().addSalesmen(2, userIds.toString().substring(1), "",
				userNames.toString().substring(1), "", "", activity.emptyKey, "");
		this.activity.contactHandler.sendMessage(message);
	}
}
