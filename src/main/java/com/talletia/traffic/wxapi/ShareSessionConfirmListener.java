/*
 * Click handler for the confirm button in the friend-session panel. It reads the typed text and
 * shares the link page to a single Weixin chat, with the app name as the title.
 */
package com.talletia.traffic.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.talletia.traffic.R;
import com.talletia.traffic.util.TrafficConfig;

class ShareSessionConfirmListener implements View.OnClickListener {
	final EditText input;
	final Activity activity;
	final Dialog dialog;

	ShareSessionConfirmListener(final EditText input ,final Activity activity ,final Dialog dialog) {
		super();
		this.input = input;
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Empty input makes sendWebpage return ERR_EMPTY, so the dialog stays open and the
		// empty-content message is shown.
		final String desc = input.getText().toString();
		
		WeixinShareHelper.getInstance().shareWebpage(activity.getString(R.string.app_name), desc,
				TrafficConfig.getHongbaoUrl(), false, activity, dialog);
		
	}
}
