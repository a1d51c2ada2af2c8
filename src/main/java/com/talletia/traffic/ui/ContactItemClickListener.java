package com.talletia.traffic.ui;

import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.contact.util.ContactBean;

/**
 * Toggles one contact row in the picker. Unchecking clears the item's flag and removes the contact
 * from the activity's selection. Checking sets the flag and adds the contact, unless the selection
 * size already equals the activity's pendingCount limit. Both successful paths end by rebuilding
 * the selected-contacts view.
 */
class ContactItemClickListener implements View.OnClickListener {
	
	final ContactSelectAdapter adapter;
	final ContactViewHolder holder;
	final int position;
	final ContactBean contact;
	
	ContactItemClickListener(ContactSelectAdapter adapter, ContactViewHolder holder,
			int position, ContactBean contact){
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		if (holder.checkBox.isChecked()) {
			holder.checkBox.setChecked(false);
			// getView redraws the checkbox from this flag, so the flag must change together with
			// the checkbox or a recycled row would show the wrong state.
			adapter.items.get(position).setFlag(0);
			if(adapter.activity.selectedContacts.contains(contact)){
				adapter.activity.selectedContacts.remove(contact);
			}
			adapter.activity.refreshSelectedView();
		} else {
			if(adapter.activity.selectedContacts.size() == adapter.activity.pendingCount){
				Toast.makeText(adapter.activity, "当前已选销售人员数目已达到最大，无法继续添加！", Toast.LENGTH_SHORT).show();
				holder.checkBox.setChecked(false);
			}else{
				holder.checkBox.setChecked(true);
				adapter.items.get(position).setFlag(1);
				if(!adapter.activity.selectedContacts.contains(contact)){
					adapter.activity.selectedContacts.add(contact);
				}
				adapter.activity.refreshSelectedView();
			}
		}
	}

}
