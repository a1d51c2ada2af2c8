/*
 * Click listener that closes its ActsHostActivity by calling finish whenever the attached view is
 * clicked.
 */
package com.talletia.traffic.ui;

import android.view.View;

class ActsHostFinishListener implements View.OnClickListener {

	final ActsHostActivity activity;

	ActsHostFinishListener(ActsHostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View buttonActsHostExit) {
		this.activity.finish();
	}
}
