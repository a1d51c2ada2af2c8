/*
 * Caches a SpecialCardAdapter row's text and image views so a reused row is rebound without new
 * lookups.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.ImageView;
import android.widget.TextView;

class SpecialCardViewHolder {
	TextView description;
	TextView validDate;
	TextView prize;
	ImageView buyButton;
	ImageView icon;
	final SpecialCardAdapter adapter;
	SpecialCardViewHolder(SpecialCardAdapter adapter){
		this.adapter=adapter;
	}
}
