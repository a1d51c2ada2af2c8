/*
 * Click listener that dismisses its dialog, then starts BonusHomeFragmentActivity from the lottery
 * activity with home_tab_set set to 2. The lottery activity is not finished here.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class DialogGoHomeListener implements View.OnClickListener {

	final ActsLotteryActivity activity;
	final Dialog dialog;

	DialogGoHomeListener(ActsLotteryActivity activity,
			Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View button) {
		this.dialog.dismiss();

		Intent intent = new Intent(this.activity,
				BonusHomeFragmentActivity.class);
		intent.putExtra("home_tab_set", 2);
		this.activity.startActivity(intent);
	}
}
