/*
 * Starts a wheel spin from the centre button, but only when checkLogin returns false and
 * lastSpinTime is not within the last two seconds. The new spin time is recorded before startSpin
 * is called.
 */
package com.talletia.traffic.ui;

import android.util.Log;
import android.view.View;

import com.talletia.traffic.util.TrafficFormatUtil;

class GrabCentreClickListener implements View.OnClickListener {

	final ActsLotteryActivity activity;

	GrabCentreClickListener(ActsLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View button) {
		Log.i(this.activity.logTag, "ActsLotteryActivity-->grabBtnCentre setOnClickListener");
		if (!this.activity.checkLogin() && !TrafficFormatUtil.isWithinTwoSeconds(this.activity.lastSpinTime)) {
			this.activity.lastSpinTime = System.currentTimeMillis();
			// (int)(Math.random() * 6.0) yields 0 to 5, so sectorAngles needs at least six
			// entries.
			this.activity.startSpin(
					this.activity.sectorAngles[(int) (Math.random() * 6.0D)], 0);
		}
	}
}
