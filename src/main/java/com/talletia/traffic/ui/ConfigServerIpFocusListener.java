/*
 * Whenever the server IP field's focus changes, gained or lost, shows only its clear button and
 * hides the server port, aoi IP and aoi port ones.
 */
package com.talletia.traffic.ui;

import android.view.View;

class ConfigServerIpFocusListener implements View.OnFocusChangeListener {
	final ConfigActivity activity;

	ConfigServerIpFocusListener(ConfigActivity activity) {
		this.activity = activity;
	}

	public void onFocusChange(View view, boolean hasFocus) {
		activity.serverIpClear.setVisibility(View.VISIBLE);
		activity.serverPortClear.setVisibility(View.GONE);
		activity.aoiIpClear.setVisibility(View.GONE);
		activity.aoiPortClear.setVisibility(View.GONE);
	}
}
