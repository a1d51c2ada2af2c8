/*
 * Keeps the views of one received-bonus row, stored as the row's tag so MessageMyRecAdapter can
 * rebind without new lookups.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MessageMyRecViewHolder {
	final MessageMyRecAdapter adapter;

	MessageMyRecViewHolder(MessageMyRecAdapter adapter) {
		this.adapter = adapter;
	}

	TextView descView;
	TextView valueView;
	TextView dateView;
	CheckBox checkBox;
	RelativeLayout itemLayout;
}
