/*
 * Caches one contact row's checkbox, texts and clickable container, stored in the row view's tag
 * for reuse.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

class ContactViewHolder {
	
	CheckBox checkBox;
	TextView nameText;
	TextView phoneText;
	LinearLayout container;
	final ContactSelectAdapter owner;
	
	ContactViewHolder(ContactSelectAdapter owner){
		this.owner = owner;
	}
}
