/*
 * Validates and saves the server and aoi addresses typed on the config screen. Both IPs must pass
 * NetworkUtils.isValidIp and both ports must be non-blank. The first check that fails shows its
 * toast, and nothing is saved. On success the four values are committed to the activity's
 * preferences, TrafficConfig reloads from the activity, and the screen closes.
 */
package com.talletia.traffic.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.util.NetworkUtils;
import com.talletia.traffic.util.TrafficConfig;

class ConfigSaveListener implements View.OnClickListener {

	final ConfigActivity activity;

	ConfigSaveListener(ConfigActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		String serverIp = activity.serverIpInput.getText().toString().trim();
		String aoiIp = activity.aoiIpInput.getText().toString().trim();
		String serverPort = activity.serverPortInput.getText().toString().trim();
		String aoiPort = activity.aoiPortInput.getText().toString().trim();

		if (!NetworkUtils.isValidIp(serverIp)) {
			Toast.makeText(activity, "Please use legal server ip.", Toast.LENGTH_SHORT).show();
		} else if (!NetworkUtils.isValidIp(aoiIp)) {
			Toast.makeText(activity, "Please use legal aoi ip.", Toast.LENGTH_SHORT).show();
		} else if (serverPort.trim().length() == 0) {
			Toast.makeText(activity, "Please use legal server port.", Toast.LENGTH_SHORT).show();
		} else if (aoiPort.trim().length() == 0) {
			Toast.makeText(activity, "Please use legal aoi port.", Toast.LENGTH_SHORT).show();
		} else {
			SharedPreferences.Editor editor = activity.prefs.edit();
			editor.putString("server_ip", serverIp);
			editor.putString("server_port", activity.serverPortInput.getText().toString().trim());
			editor.putString("aoi_ip", aoiIp);
			editor.putString("aoi_port", activity.aoiPortInput.getText().toString().trim());
			// commit writes synchronously, so the values are stored before loadConfig runs.
			editor.commit();
			TrafficConfig.loadConfig(activity);
			activity.finish();
		}
	}
}
