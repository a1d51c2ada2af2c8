/*
 * Sends a back-button click on the bonus detail page to the activity's normal back handling.
 */
package com.talletia.traffic.ui;

import android.view.View;

//红包详情页面后退按钮
class ReceiverDetailBackListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		this.activity.onBackPressed();
	}
	
	ReceiverDetailBackListener(RecieverBonusDetailActivity activity){this.activity = activity;}
	final RecieverBonusDetailActivity activity;
}
