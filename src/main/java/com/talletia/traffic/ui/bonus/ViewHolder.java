/*
 * Caches the image, value, text, title and action button views of one row belonging to a
 * PackageApplyAdapter.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	ImageView imageView;
	TextView valueView;
	TextView textView;
	TextView titleView;
	Button actionButton;
	final PackageApplyAdapter owner;
	ViewHolder(PackageApplyAdapter owner){
		this.owner=owner;
	}
}
