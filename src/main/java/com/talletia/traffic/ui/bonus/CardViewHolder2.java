/*
 * Plain holder of four row views plus the CardBindAdapter that created it; it has no behavior of
 * its own.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 绑定列表的视图缓存
 * 
 */
class CardViewHolder2 {

	final CardBindAdapter owner;
	
	CardViewHolder2(CardBindAdapter owner) {
		this.owner = owner;
	}
	
	TextView nameView;

	TextView phoneView;

	TextView trafficView;

	ImageView arrowView;

}
