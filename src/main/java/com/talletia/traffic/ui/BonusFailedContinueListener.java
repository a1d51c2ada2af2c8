/*
 * Closes the rejected-recipients dialog and sends again right away, using the selection that
 * remains after the rejected numbers were removed.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class BonusFailedContinueListener implements OnClickListener {
	final BonusSendHandler handler;
	final Dialog dialog;
	BonusFailedContinueListener(BonusSendHandler handler,Dialog dialog){
		this.handler=handler;
		this.dialog=dialog;
	}
	
	@Override
	public void onClick(View v) {
		//点击继续重新发送请求
		dialog.dismiss();
		handler.activity.sendBonus();
	}

}
