/*
 * On any focus change of the aoi IP field, gained or lost, shows only that field's clear button
 * and hides the other three.
 */
package com.talletia.traffic.ui;

import android.view.View;

class ConfigAoiIpFocusListener implements View.OnFocusChangeListener {
	final ConfigActivity activity;

	ConfigAoiIpFocusListener(ConfigActivity activity) {
		this.activity = activity;
	}

	public void onFocusChange(View view, boolean hasFocus) {
		activity.serverIpClear.setVisibility(View.GONE);
		activity.serverPortClear.setVisibility(View.GONE);
		activity.aoiIpClear.setVisibility(View.VISIBLE);
		activity.aoiPortClear.setVisibility(View.GONE);
	}
}
