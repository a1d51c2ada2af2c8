/*
 * Click handler that shares the link page straight to the Weixin friend circle, using the bonus
 * tip string as both title and description. The dialog closes only when the send checks pass.
 */
package com.talletia.traffic.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.talletia.traffic.R;
import com.talletia.traffic.util.TrafficConfig;

class ShareTimelineListener implements View.OnClickListener {
	final Activity activity;
	final Dialog dialog;

	ShareTimelineListener(final Activity activity ,final Dialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		final String desc = activity.getResources().getString(R.string.change_accept_success_bonus_tip);
		
		WeixinShareHelper.getInstance().shareWebpage(desc, desc,
				TrafficConfig.getHongbaoUrl(), true, activity, dialog);
		
	}
}
