/*
 * Toggles one contact's selection when its row is tapped. The change is mirrored in the checkbox,
 * in the bean's flag at that adapter position and in the dialog's selectedContacts, and then the
 * selected-tips bar is refreshed.
 */
package com.talletia.traffic.ui.dialog;

import android.view.View;

import com.talletia.traffic.contact.util.ContactBean;

class ContactItemClickListener implements View.OnClickListener {

	final ContactAdapter adapter;
	final ViewHolder holder;
	final int position;
	final ContactBean contact;
	
	ContactItemClickListener(ContactAdapter contactAdapter,
			ViewHolder viewHolder, int position2, ContactBean mContent) {
		this.adapter=contactAdapter;
		this.holder=viewHolder;
		this.position=position2;
		this.contact=mContent;
	}

	@Override
	public void onClick(View view) {
		// The checkbox's current state decides the direction, so a tap always inverts what the row
		// shows.
		boolean ischecked=holder.checkBox.isChecked();
		if(ischecked){
			holder.checkBox.setChecked(false);
			adapter.items.get(position).setFlag(0);
			// The contains checks keep at most one entry per bean in the selection.
			if(adapter.owner.selectedContacts.contains(contact))
				adapter.owner.selectedContacts.remove(contact);
		}else{
			holder.checkBox.setChecked(true);
			adapter.items.get(position).setFlag(1);
			if(!adapter.owner.selectedContacts.contains(contact))
				adapter.owner.selectedContacts.add(contact);
		}
		adapter.owner.refreshSelectedTips();
	}

}
