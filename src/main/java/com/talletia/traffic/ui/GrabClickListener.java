/*
 * Starts a wheel spin from the grab button when checkLogin returns false and the previous spin is
 * not within two seconds, recording the new spin time first.
 */
package com.talletia.traffic.ui;

import android.util.Log;
import android.view.View;

import com.talletia.traffic.util.TrafficFormatUtil;

class GrabClickListener implements View.OnClickListener {

	final ActsLotteryActivity activity;

	GrabClickListener(ActsLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View button) {
		Log.i(this.activity.logTag, "ActsLotteryActivity-->grabBtn setOnClickListener");

		if (!this.activity.checkLogin() && !TrafficFormatUtil.isWithinTwoSeconds(this.activity.lastSpinTime)) {
			this.activity.lastSpinTime = System.currentTimeMillis();
			// The random index runs from 0 to 5 and picks one of the first six sectorAngles.
			this.activity.startSpin(
					this.activity.sectorAngles[(int) (Math.random() * 6.0D)], 0);
		}
	}
}
