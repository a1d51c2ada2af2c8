/*
 * After a successful send, opens the detail screen for the sent bonus, then closes the dialog and
 * the send screen.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class BonusSuccessDetailListener implements OnClickListener {
	final BonusSendHandler handler;
	final Dialog dialog;
	BonusSuccessDetailListener(BonusSendHandler handler,Dialog dialog){
		this.handler=handler;
		this.dialog=dialog;
	}
	
	@Override
	public void onClick(View v) {
		//成功之后点击查看，跳转到详情
		Intent intent = new Intent(handler.activity, BonusMineDetailActivity.class);
		intent.putExtra("bonusid", handler.activity.bonusPack.getBonusid());
		intent.putExtra("sendnumber", handler.activity.userId);
		// msgIndex is passed as the literal string "null", not as a null extra.
		intent.putExtra("msgIndex", "null");
		intent.putExtra("ifBonusSend", true);
		handler.activity.startActivity(intent);
		
		// The dialog is dismissed before finish so its window does not outlive the activity, and
		// finishing removes the send screen from the back stack.
		dialog.dismiss();
		handler.activity.finish();
	}

}
