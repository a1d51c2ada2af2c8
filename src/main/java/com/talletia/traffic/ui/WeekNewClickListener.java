/*
 * Click handler for the weekly new screen: a click on the title view finishes the activity, and
 * clicks on any other view are ignored.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.R;

class WeekNewClickListener implements View.OnClickListener {
	final BonusWeekNewActivity activity;

	WeekNewClickListener(BonusWeekNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bonus_weeknew_title:
			activity.finish();
			break;
		default:
			break;
		}
	}
}
