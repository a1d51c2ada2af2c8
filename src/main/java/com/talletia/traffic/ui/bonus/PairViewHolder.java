/*
 * Holds the two text views of one row for a BonusUseAdapter.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.TextView;

class PairViewHolder {

	final BonusUseAdapter adapter;

	PairViewHolder(BonusUseAdapter owner) {
		this.adapter = owner;
	}
	TextView firstText;
	TextView secondText;
}
