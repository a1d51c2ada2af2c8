/*
 * Backs the contact picker list by binding each ContactBean to a row with a letter header, a
 * checkbox driven by the bean's flag, the name and the number. The items list starts as
 * ContactSelectDialog.contacts, and ContactFilter swaps it for a filtered subset. Every row tap
 * goes to a fresh ContactItemClickListener that flips the flag and updates the dialog's selection.
 * Section lookup maps a letter to the first row with that sort letter.
 */
package com.talletia.traffic.ui.dialog;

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

class ContactAdapter extends BaseAdapter implements Filterable,SectionIndexer{
	
	
	/**
	 * Dialog whose selectedContacts and refreshSelectedTips the row click listeners use.
	 */
	final ContactSelectDialog owner;
	/**
	 * Rows currently shown; package-visible so ContactFilter.publishResults can replace it and
	 * click listeners can set flags by position.
	 */
	List<ContactBean> items;
	private LayoutInflater inflater;
	/**
	 * Created on the first getFilter call and kept, so it always filters from the list given at
	 * that moment.
	 */
	private ContactFilter filter;

	public ContactAdapter(ContactSelectDialog contactSelectDialog,Context context, List items) {
		super();
		this.owner=contactSelectDialog;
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
		if (filter == null) {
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
		// Scans in display order and returns the first row whose uppercased sort letter equals the
		// section's character code; e.g. section 'B' (66) matches the first label sorting under B,
		// and -1 means none.
		for (int i = 0; i < items.size(); i++) {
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
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;

		if (convertView == null) {
			viewHolder = new ViewHolder(this);

			convertView = inflater.inflate(R.layout.contact_select_item, null);

			viewHolder.catalogText = (TextView) convertView
					.findViewById(R.id.contactitem_catalog);
			viewHolder.checkBox = (CheckBox) convertView
					.findViewById(R.id.contact_checked);
			// phoneText is bound to contact_name and is given the name below; nameText is bound to
			// contact_phonenum and gets the number.
			viewHolder.phoneText = (TextView) convertView
					.findViewById(R.id.contact_name);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.contact_phonenum);
			viewHolder.container = (LinearLayout) convertView
					.findViewById(R.id.contact_select_ll);
			convertView.setTag(viewHolder);

		} else {

			viewHolder = (ViewHolder) convertView.getTag();
		}
		ContactBean mContent = items.get(position);

		String catalog = SortKeyUtil.getSortLetter(mContent.getLabel());

		// The header shows on the first row and wherever the sort letter differs from the row
		// above, so each letter appears once only if items are ordered by sort letter.
		if (position == 0) {
			viewHolder.catalogText.setVisibility(View.VISIBLE);
			viewHolder.catalogText.setText(catalog);
		} else {
			ContactBean preContent = items
					.get(position - 1);
			String preCatalog = SortKeyUtil.getSortLetter(preContent
					.getLabel());
			if (catalog.equals(preCatalog)) {
				viewHolder.catalogText.setVisibility(View.GONE);
			} else {
				viewHolder.catalogText.setVisibility(View.VISIBLE);
				viewHolder.catalogText.setText(catalog);
			}

		}
		// Flag 1 marks a selected contact, and any other value unchecks; both branches are needed
		// because a recycled row keeps its previous checkbox state.
		if(mContent.getFlag()==1){
			viewHolder.checkBox.setChecked(true);
		}else{
			viewHolder.checkBox.setChecked(false);
		}
		String name = mContent.getName().toString().replaceAll(" ", "");
		String phoneNum = mContent.getNumber().toString().replaceAll(" ", "");
		viewHolder.phoneText.setText("姓名 ："+name);
		viewHolder.nameText.setText("号码 ："+phoneNum);
		 // A new listener on every bind, since a recycled row's position, holder contents and bean
		 // change.
		 viewHolder.container.setOnClickListener(new ContactItemClickListener(this,viewHolder,position,mContent));
		 
		return convertView;
	}

}
