/*
 * Confirms sending a red packet: it reports a statistics event, shows a loading dialog, closes the
 * confirmation dialog and runs SendRedPacketRunnable on a new thread, so the send stays off the UI
 * thread.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.talletia.traffic.R;
import com.talletia.traffic.net.ProbeStatistics;
import com.talletia.traffic.ui.LoadingDialog;

class SendRedPacketClickListener implements View.OnClickListener{

	final BonusUseClickListener clickListener;
	final Dialog dialog;
	
	SendRedPacketClickListener(BonusUseClickListener clickListener, Dialog dialog) {
		this.clickListener = clickListener;
	    this.dialog = dialog;
	}
	
	public void onClick(View v) {
		ProbeStatistics.getInstance().report("42");
		// The adapter's context must be an Activity for this cast.
		LoadingDialog.getInstance(((Activity) clickListener.adapter.context)).initLoadingWithText(clickListener.adapter.getString3(R.string.my_use_progressing));
		dialog.dismiss();
		new Thread(new SendRedPacketRunnable(this)).start();
	}
}
