/*
 * List adapter for choosing contacts as salesmen. Each row shows a checkbox, a name and a number,
 * plus a letter header when its sort letter differs from the row above. The checked state comes
 * from each contact's flag, and row clicks go to ContactItemClickListener. It also answers the
 * side bar's section lookup and supplies a ContactFilter that swaps the items list.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.contact.util.ContactBean;
import com.talletia.traffic.contact.util.SortKeyUtil;

import java.util.List;

class ContactSelectAdapter extends BaseAdapter implements Filterable, SectionIndexer{
	
	final AgentAddSalesmanActivity activity;
	
	private LayoutInflater inflater;
	private ContactFilter filter;
	/**
	 * These are the rows being shown. The filter replaces this reference with its result, so
	 * positions refer to the filtered list.
	 */
	List<ContactBean> items;
	
	public ContactSelectAdapter(AgentAddSalesmanActivity activity, Context context, List items){
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Filter getFilter() {
		if(filter == null){
			// The filter is created once over whatever list is current at that moment, and later
			// queries search that list.
			filter = new ContactFilter(this, items);
		}
		return filter;
	}
	
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getPositionForSection(int section) {
		// Returns the first position whose label's upper-cased sort letter equals the section
		// character, or -1 if none does; e.g. section 'B' gives the first contact filed under B.
		for (int i=0; i < items.size(); i++) {
             String l = "" + SortKeyUtil.getSortLetter(items.get(i).getLabel());
             char firstChar = l.toUpperCase().charAt(0);
             if (firstChar == section) {
                 return i;
             }
         }
        return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}


	@Override
	public Object[] getSections() {
		return null;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ContactViewHolder holder;
		if(convertView == null){
			holder = new ContactViewHolder(this);
			convertView = inflater.inflate(R.layout.contact_select_item, null);
			holder.catalogText = (TextView)convertView.findViewById(R.id.contactitem_catalog);
			
			holder.checkBox = (CheckBox)convertView.findViewById(R.id.contact_checked);
			holder.nameText = (TextView) convertView.findViewById(R.id.contact_name);
			holder.phoneText = (TextView)convertView.findViewById(R.id.contact_phonenum);
			
			holder.selectLayout = (LinearLayout)convertView.findViewById(R.id.contact_select_ll);
			convertView.setTag(holder);
		}else{
			holder = (ContactViewHolder)convertView.getTag();
		}
		
		final ContactBean contact = items.get(position);
		
		// A header appears on row 0 and wherever the sort letter changes; e.g. labels sorted A, A,
		// B put headers on rows 0 and 2.
		String currentStr = SortKeyUtil.getSortLetter(contact.getLabel());
        String previewStr = (position - 1) >= 0 ? SortKeyUtil.getSortLetter(items.get(position - 1).getLabel()) : " ";
        if (position == 0) {
            holder.catalogText.setVisibility(View.VISIBLE);
            holder.catalogText.setText(currentStr);
        } else {
            if (currentStr.equals(previewStr)) {
                holder.catalogText.setVisibility(View.GONE);
            } else {
                holder.catalogText.setVisibility(View.VISIBLE);
                holder.catalogText.setText(currentStr);
            }
        }
		
		// Recycled rows keep their old checkbox state, so it is always reset here from the flag.
		if(contact.getFlag() == 1){
			holder.checkBox.setChecked(true);
		}else{
			holder.checkBox.setChecked(false);
		}
		// Spaces are stripped only from the displayed text; the contact object itself is left
		// unchanged.
		String name = contact.getName().toString().replaceAll(" ", "");
		String number = contact.getNumber().toString().replaceAll(" ", "");
		holder.nameText.setText("姓名 ："+name);
		holder.phoneText.setText("号码 ："+number);
		// A new listener is set on each bind, so a recycled row acts on its current position and
		// contact.
		holder.selectLayout.setOnClickListener(new ContactItemClickListener(this, holder, position, contact));
		return convertView;
	}

}
