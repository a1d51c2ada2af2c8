/*
 * After a successful send, opens BonusHomeActivity on tab 1 with ifBonusSend set, then closes the
 * dialog and finishes the send screen.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class BonusSuccessHomeListener implements OnClickListener {
	final BonusSendHandler handler;
	final Dialog dialog;
	BonusSuccessHomeListener(BonusSendHandler handler,Dialog dialog){
		this.handler=handler;
		this.dialog=dialog;
	}
	
	@Override
	public void onClick(View v) {
		//成功之后点击返回，跳转流量红包首页
		Intent intent = new Intent(handler.activity, BonusHomeActivity.class);
    	intent.putExtra(BonusHomeActivity.tabExtraKey, 1);
    	intent.putExtra("ifBonusSend", true);
    	handler.activity.startActivity(intent);
		
		// The dialog is dismissed before finish so its window is not left attached to a finishing
		// activity.
		dialog.dismiss();
		handler.activity.finish();
	}

}
