/*
 * Keeps a received-bonus row's checkbox, the bonus's select flag and the adapter's list of
 * selected message indexes in step, then refreshes the adapter's selection count.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.CompoundButton;

import com.talletia.traffic.beans.TrafficMessageRecBonus;

class BonusCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MessageMyRecAdapter adapter;
	final TrafficMessageRecBonus bonus;

	BonusCheckedListener(MessageMyRecAdapter adapter,
			TrafficMessageRecBonus bonus) {
		this.adapter = adapter;
		this.bonus = bonus;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		bonus.setSelectStatus(isChecked);
		if (isChecked) {
			// The contains checks keep each message index in selectedIds at most once, so the
			// count passed below equals the number of distinct checked bonuses.
			if (!adapter.selectedIds.contains(bonus.getMsgindex())) {
				adapter.selectedIds.add(bonus.getMsgindex());
			}
		} else {
			if (adapter.selectedIds.contains(bonus.getMsgindex())) {
				adapter.selectedIds.remove(bonus.getMsgindex());
			}
		}
		adapter.updateSelectCount(adapter.selectedIds.size());
	}
}
