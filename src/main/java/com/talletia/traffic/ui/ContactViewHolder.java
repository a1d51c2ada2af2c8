/*
 * Caches the views of one contact row and is stored as the row's tag, so recycled rows skip the
 * findViewById lookups.
 */
package com.talletia.traffic.ui;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

class ContactViewHolder {
	
	final ContactSelectAdapter adapter;
	
	ContactViewHolder(ContactSelectAdapter adapter){
		this.adapter = adapter;
	}
	
	TextView catalogText;
	CheckBox checkBox;
	TextView nameText;
	TextView phoneText;
	LinearLayout selectLayout;	
}
