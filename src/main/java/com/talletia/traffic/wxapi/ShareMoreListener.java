/*
 * Click handler for the share-more entry. It closes the share dialog, then offers a plain-text
 * message to Android's app chooser so any app accepting ACTION_SEND can share it. The message is
 * the bonus tip string, a space, and the link from TrafficConfig.getHongbaoUrl().
 */
package com.talletia.traffic.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.talletia.traffic.R;
import com.talletia.traffic.util.TrafficConfig;

class ShareMoreListener implements View.OnClickListener {
	final Dialog dialog;
	final Activity activity;
	
	ShareMoreListener(final Dialog dialog,final Activity activity) {
		super();
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent textIntent = new Intent(Intent.ACTION_SEND);
		textIntent.setType("text/plain");
		textIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
		textIntent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.change_accept_success_bonus_tip) + " "
				+ TrafficConfig.getHongbaoUrl());
		activity.startActivity(Intent.createChooser(textIntent,
				"分享"));
	}
}
