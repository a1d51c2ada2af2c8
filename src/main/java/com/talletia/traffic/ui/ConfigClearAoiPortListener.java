/*
 * Empties the aoi port input when its clear button is clicked and leaves the other fields
 * untouched.
 */
package com.talletia.traffic.ui;

import android.view.View;

class ConfigClearAoiPortListener implements View.OnClickListener {
	final ConfigActivity activity;

	ConfigClearAoiPortListener(ConfigActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.aoiPortInput.setText("");
	}
}
