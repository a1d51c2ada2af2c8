/*
 * Caches the views of one CardBindAdapter2 row so a recycled row is rebound without new lookups.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CardBindViewHolder {
	TextView imageView;
	TextView textView;
	CheckBox checkBox;
	RelativeLayout itemLayout;
	final PackageApplyAdapter outer;
	CardBindViewHolder(PackageApplyAdapter outer){
		this.outer=outer;
	}
}
