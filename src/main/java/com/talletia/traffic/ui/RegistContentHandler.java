/*
 * Receives a verification code string in msg.obj and stops watching SMS. It then fills the code
 * field and shows the code in readable form.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.text.InputType;

class RegistContentHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.getInstance(this.activity).dismissLoading();
		this.activity.getContentResolver().unregisterContentObserver(this.activity.smsObserver);
		String vcode = msg.obj.toString();
		// An empty string leaves the field untouched, though the observer has already been
		// unregistered.
		if (!vcode.isEmpty() && this.activity.codeInput != null) {
			this.activity.codeInput.setText(vcode);
			this.activity.codeInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}
	}
	
	RegistContentHandler(RegistActivity activity) {
		this.activity = activity;
	}
	
	final RegistActivity activity;
}
