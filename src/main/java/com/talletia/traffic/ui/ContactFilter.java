/*
 * Filters the contact picker by a typed prefix and hands the matches to the adapter's items. It
 * keeps the list it was built with, so every query searches that list rather than the previous
 * result.
 */
package com.talletia.traffic.ui;

import android.widget.Filter;

import com.talletia.traffic.contact.util.ContactBean;

import java.util.ArrayList;
import java.util.List;

class ContactFilter extends Filter {
	
	final ContactSelectAdapter adapter;
	private List<ContactBean> contacts;

	public ContactFilter(ContactSelectAdapter adapter, List contacts) {
		this.adapter = adapter;
		this.contacts = contacts;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults results = new FilterResults();

		// A null or empty query restores the full list.
		if (constraint == null || constraint.length() == 0) {
			results.values = contacts;
			results.count = contacts.size();
		} else {
			List<ContactBean> tmp = new ArrayList<ContactBean>();
			// Matching is a case-insensitive prefix test on the name or number first, then on the
			// first space-separated word of the label; e.g. "ab" matches a label "Abc def".
			for (ContactBean contact : contacts) {
				if (contact.getName().toUpperCase()
						.startsWith(constraint.toString().toUpperCase())
						|| contact.getNumber().toUpperCase()
								.startsWith(constraint.toString().toUpperCase())) {
					tmp.add(contact);
				} else {
					if(contact.getLabel() != null && !contact.getLabel().isEmpty()){
						String label = contact.getLabel();
						
						if(label.split(" ") != null && label.split(" ").length > 0){
							if(label.split(" ")[0].toUpperCase().startsWith(constraint.toString().toUpperCase())){
								tmp.add(contact);
							}
						}
					}
				}
			}

			results.values = tmp;
			results.count = tmp.size();
		}

		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		adapter.items = (List<ContactBean>) results.values;
		adapter.notifyDataSetChanged();
	}

}
