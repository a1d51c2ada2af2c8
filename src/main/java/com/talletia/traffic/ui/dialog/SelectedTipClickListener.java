/*
 * Deselects a contact when its entry in the selected bar is tapped, clearing the matching list
 * bean's flag and redrawing both the list and the tips.
 */
package com.talletia.traffic.ui.dialog;

import android.view.View;

import com.talletia.traffic.contact.util.ContactBean;

class SelectedTipClickListener implements View.OnClickListener {

	final ContactSelectDialog owner;
	
	SelectedTipClickListener(ContactSelectDialog contactSelectDialog) {
		this.owner=contactSelectDialog;
	}

	@Override
	public void onClick(View view) {
		this.owner.tipLayout.removeView(view);
		this.owner.selectedContacts.remove((ContactBean)view.getTag());
		// Finds the bean by indexOf, that is by equals, in the dialog's full contacts list.
		this.owner.contacts.get(this.owner.contacts.indexOf(view.getTag())).setFlag(0);
		this.owner.adapter.notifyDataSetChanged();
		this.owner.refreshSelectedTips();
	}

}
