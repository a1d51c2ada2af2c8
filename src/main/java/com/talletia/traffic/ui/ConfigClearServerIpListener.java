/*
 * Empties the server IP input on click; nothing is stored until the save listener runs.
 */
package com.talletia.traffic.ui;

import android.view.View;

class ConfigClearServerIpListener implements View.OnClickListener {
	final ConfigActivity activity;

	ConfigClearServerIpListener(ConfigActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.serverIpInput.setText("");
	}
}
