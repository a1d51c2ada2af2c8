/*
 * Opens the share dialog from WeixinShareHelper when the button is clicked, building a new dialog
 * on each click.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.wxapi.WeixinShareHelper;

//右上角 - 分享按钮
class ShareClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		//分享按钮
		WeixinShareHelper.getInstance().createShareDialog(this.activity).show();
	}
	
	ShareClickListener(RecieverBonusDetailActivity activity){this.activity = activity;}
	final RecieverBonusDetailActivity activity;
}
