/*
 * Toggles one contact row: it flips the checkbox and adds or removes a matching Friends entry in
 * the page's selected list, built from the space-stripped name and phone.
 */
package com.talletia.traffic.ui.bonus;

import android.view.View;
import android.view.View.OnClickListener;

import com.talletia.traffic.beans.Friends;

class ContactItemClickListener implements OnClickListener{

	final String name;
	final String phone;
	final ContactViewHolder holder;
	final ContactSelectAdapter adapter;
	
	ContactItemClickListener(ContactSelectAdapter adapter,String name,String phone,ContactViewHolder holder){
		this.adapter = adapter;
		this.name = name;
		this.phone = phone;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		Friends friend = new Friends();
		friend.setFriendName(name);
		friend.setFriendPhone(phone);
		if(holder.checkBox.isChecked()){
			holder.checkBox.setChecked(false);
			// contains and remove go by Friends.equals, and these checks keep this listener from
			// adding the same entry twice.
			if(adapter.page.selectedFriends.contains(friend)){
				adapter.page.selectedFriends.remove(friend);
			}
		}else{
			holder.checkBox.setChecked(true);
			if(!adapter.page.selectedFriends.contains(friend)){
				adapter.page.selectedFriends.add(friend);
			}
		}
	}

}
