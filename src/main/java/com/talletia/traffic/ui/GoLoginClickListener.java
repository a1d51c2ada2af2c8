/*
 * Opens LoginActivity with the phone number from the registration-success dialog. It clears the
 * session token and the saved auto password, stores the number, and finishes the registration
 * screen.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.talletia.traffic.util.AppSession;

class GoLoginClickListener implements View.OnClickListener {
	
	public void onClick(View v) {
		Intent intent = new Intent(this.handler.activity, LoginActivity.class);
		intent.putExtra("phoneNumber", this.handler.activity.phoneNumber);
		this.handler.activity.startActivity(intent);
		this.dialog.dismiss();
		AppSession.getInstance().setAccessToken(null);
		// commit writes each preference synchronously, so both values are saved before finish
		// runs.
		this.handler.activity.preferences.edit().putString("MobileNumber", this.handler.activity.phoneNumber).commit();
		this.handler.activity.preferences.edit().putString("AutoPassword", "").commit();
		this.handler.activity.finish();
	}
	
	GoLoginClickListener(RegistResponseHandler handler, Dialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}
	
	final RegistResponseHandler handler;
	final Dialog dialog;
}
