/*
 * Empties the server port input on click; the preferences keep their old value until a save.
 */
package com.talletia.traffic.ui;

import android.view.View;

class ConfigClearServerPortListener implements View.OnClickListener {
	final ConfigActivity activity;

	ConfigClearServerPortListener(ConfigActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.serverPortInput.setText("");
	}
}
