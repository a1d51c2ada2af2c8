/*
 * Closes the failure dialog shown for rejected recipients without sending again; the selection,
 * already stripped of those numbers, stays as it is.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class BonusFailedCancelListener implements OnClickListener {
	final BonusSendHandler handler;
	final Dialog dialog;
	BonusFailedCancelListener(BonusSendHandler handler,Dialog dialog){
		this.handler=handler;
		this.dialog=dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
