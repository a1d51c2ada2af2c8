/*
 * Lists contacts with checkboxes for picking friends, keeping the selection in the page's
 * selectedFriends list. Rows recycle a holder stored in the view tag. Each bind restores the
 * checkbox from the list and attaches a new click listener that updates it.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.Friends;

import java.util.List;

class ContactSelectAdapter extends BaseAdapter {
	
	private List<Friends> friends;
	private LayoutInflater inflater;
	final CardBuyAdapter page;
		  
	public ContactSelectAdapter (CardBuyAdapter page, Context ctx, List c) { 
		this.page = page;
		inflater = LayoutInflater.from(ctx);
		friends = c;
		// Each new adapter starts with an empty selection.
		page.selectedFriends.clear();
	}
		    
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}
		    
	@Override
	public int getCount() {
		return friends.size();
	}
		    
	@Override
	public Object getItem(int position) {
			// Returns the position, not the contact.
			return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
		    
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder holder=null;
		if(convertView==null){
			holder = new ContactViewHolder(this);
			convertView = inflater.inflate(R.layout.contact_select_item, null);
		   	holder.checkBox = (CheckBox)convertView.findViewById(R.id.contact_checked);
		   	holder.nameText = (TextView)convertView.findViewById(R.id.contact_name);
		   	holder.phoneText = (TextView)convertView.findViewById(R.id.contact_phonenum);
		   	holder.container = (LinearLayout)convertView.findViewById(R.id.contact_select_ll);
		   	convertView.setTag(holder);
		}else{
			holder = (ContactViewHolder)convertView.getTag();
		}
		// Spaces are removed so the stored selection and the comparison below use the same form.
		String name = friends.get(position).getFriendName().toString().replaceAll(" ", "");
		String phone = friends.get(position).getFriendPhone().toString().replaceAll(" ", "");
		boolean checked = false;
		for (Object o : page.selectedFriends) {
			Friends f = (Friends) o;
			// A row counts as checked when any selected entry has the same name and phone.
			if (name.equals(f.getFriendName().toString()) && phone.equals(f.getFriendPhone().toString())) {
				checked = true;
			}
		}
		holder.checkBox.setChecked(checked);
		holder.nameText.setText("姓名 ："+name);
		holder.phoneText.setText("号码 ："+phone);
		// A fresh listener is attached on each bind so a recycled row acts on its current contact.
		holder.container.setOnClickListener(new ContactItemClickListener(this,name,phone,holder));
		return  convertView;
	}
}
