/*
 * Holds one card row's title, description and action text views, tied to the row's adapter.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.TextView;

class CardViewHolder {
	TextView titleView;
	TextView descView;
	TextView actionView;
	final CardPackageAdapter adapter;

	CardViewHolder(CardPackageAdapter adapter) {
		this.adapter = adapter;
	}
}
