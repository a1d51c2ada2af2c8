/*
 * Caches one BonusRecordAdapter row's description, remaining value, expiry, price, icon, selection
 * checkbox and clickable container, plus the adapter that created it.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class BonusRecordViewHolder
{

	BonusRecordViewHolder(BonusRecordAdapter bonusrecordadapter)
	{
		owner = bonusrecordadapter;
	}

	final BonusRecordAdapter owner;
	TextView descView;
	TextView remainedValueView;
	TextView remainedTimeView;
	TextView valueView;
	ImageView imageView;
	CheckBox checkBox;
	RelativeLayout mainLayout;
}
