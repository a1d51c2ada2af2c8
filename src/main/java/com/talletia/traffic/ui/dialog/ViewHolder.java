/*
 * Caches the row views found once per inflated contact row; it is stored as the row's tag for
 * recycling.
 */
package com.talletia.traffic.ui.dialog;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
	TextView catalogText;
	CheckBox checkBox;
	TextView phoneText;
	TextView nameText;
	LinearLayout container;
	
	final ContactAdapter owner;
	
	ViewHolder(ContactAdapter contactAdapter) {
		this.owner=contactAdapter;
	}
	
}
