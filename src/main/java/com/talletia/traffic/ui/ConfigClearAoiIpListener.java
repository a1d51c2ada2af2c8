/*
 * Clear button click: empties the aoi IP input on the config screen.
 */
package com.talletia.traffic.ui;

import android.view.View;

class ConfigClearAoiIpListener implements View.OnClickListener {
	final ConfigActivity activity;

	ConfigClearAoiIpListener(ConfigActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.aoiIpInput.setText("");
	}
}
