/*
 * Rebuilds the activity's contactList from the app's contacts, dropping anyone already a salesman.
 * It stores how many more salesmen may be added in pendingCount, then sends an empty message 0 to
 * submitHandler.
 */
package com.talletia.traffic.ui;

import com.talletia.traffic.beans.AgentCheckSalesmanBean;
import com.talletia.traffic.contact.util.ContactBean;
import com.talletia.traffic.util.TrafficConfig;
import com.talletia.traffic.util.TrafficFormatUtil;

import java.util.ArrayList;

class ContactFilterRunnable implements Runnable {

	final AgentAddSalesmanActivity activity;

	ContactFilterRunnable(AgentAddSalesmanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// ArrayList.clone is shallow, so the flag reset below changes the same ContactBean objects
		// the app's list holds.
		this.activity.contactList = ((ArrayList) this.activity.app.getContactBeanList().clone());
		for (ContactBean contactBean : this.activity.contactList) {
			contactBean.setFlag(0);
		}

		// A null salesman list, exactly 100 salesmen, or no contacts leaves an empty list.
		if ((this.activity.salesmanList == null)
				|| (this.activity.salesmanList.size() == 100)
				|| (this.activity.contactList.size() == 0)) {
			this.activity.contactList.clear();
		} else {
			// 去掉已经是推荐人的联系人
			for (AgentCheckSalesmanBean salesmanBean : this.activity.salesmanList) {
				for (ContactBean contactBean : this.activity.contactList) {

					String phone = TrafficConfig
							.getCountryCode()
							+ TrafficFormatUtil.emptyIfNull(contactBean.getNumber());
					// Breaking right after remove stops the for-each from going on over the
					// changed list, which would throw ConcurrentModificationException. Only the
					// first matching contact is removed for each salesman.
					if (phone.equals(salesmanBean.getUsernum())) {
						this.activity.contactList.remove(contactBean);
						break;
					}
				}
			}
		}

		if (this.activity.salesmanList != null) {
			// Example: 37 salesmen gives pendingCount 63; a null salesmanList leaves pendingCount
			// unchanged.
			this.activity.pendingCount = (100 - this.activity.salesmanList.size());
		}
		this.activity.submitHandler.sendEmptyMessage(0);
	}
}
