/*
 * Whenever the server port field's focus changes, its clear button becomes the only visible one of
 * the four; hasFocus is ignored, so losing focus has the same effect.
 */
package com.talletia.traffic.ui;

import android.view.View;

class ConfigServerPortFocusListener implements View.OnFocusChangeListener {
	final ConfigActivity activity;

	ConfigServerPortFocusListener(ConfigActivity activity) {
		this.activity = activity;
	}

	public void onFocusChange(View view, boolean hasFocus) {
		activity.serverIpClear.setVisibility(View.GONE);
		activity.serverPortClear.setVisibility(View.VISIBLE);
		activity.aoiIpClear.setVisibility(View.GONE);
		activity.aoiPortClear.setVisibility(View.GONE);
	}
}
