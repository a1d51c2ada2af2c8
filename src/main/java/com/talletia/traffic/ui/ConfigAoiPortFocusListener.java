/*
 * Makes the aoi port clear button the only visible one of the four on the config screen; because
 * hasFocus is not read, this runs on both gaining and losing focus.
 */
package com.talletia.traffic.ui;

import android.view.View;

 class ConfigAoiPortFocusListener implements View.OnFocusChangeListener {
	final ConfigActivity activity;


	ConfigAoiPortFocusListener(ConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		activity.serverIpClear.setVisibility(View.GONE);
		activity.serverPortClear.setVisibility(View.GONE);
		activity.aoiIpClear.setVisibility(View.GONE);
		activity.aoiPortClear.setVisibility(View.VISIBLE);
	}
}
