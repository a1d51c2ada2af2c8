/*
 * Holds the views of one card row; index records which row the holder shows, so a late load result
 * can check it still matches.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

class CardBuyViewHolder {
	
	ListView listView;
	LinearLayout container;
	TextView titleView;
	TextView countView;
	TextView payView;
	TextView descView;
	TextView hintView;
	TextView timeView;
	TextView tipView;
	ImageView iconView;
	int index;
	final CardBuyAdapter page;
	
	CardBuyViewHolder(CardBuyAdapter page){
		this.page = page;
	}
}
