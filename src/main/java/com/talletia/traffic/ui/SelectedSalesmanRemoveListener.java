/*
 * Handles a click on one entry in the selected-contacts container. The view's tag is the contact:
 * the view is removed, the contact leaves the selection and is unflagged in the full list, and
 * both the list and the selected view are refreshed.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.contact.util.ContactBean;

class SelectedSalesmanRemoveListener implements View.OnClickListener{
	
	private AgentAddSalesmanActivity activity;
	
	SelectedSalesmanRemoveListener(AgentAddSalesmanActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.tipContainer.removeView(v);
		activity.selectedContacts.remove((ContactBean)v.getTag());
		activity.contactList.get(activity.contactList.indexOf(v.getTag())).setFlag(0);
		activity.contactAdapter.notifyDataSetChanged();
		activity.refreshSelectedView();
	}
	
}
