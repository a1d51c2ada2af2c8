/*
 * Confirms a card use. It shows a loading indicator with a processing text and runs
 * UseCardRequestTask on a new thread, leaving the confirm dialog open until the result handler
 * closes it.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Activity;
import android.view.View;

import com.talletia.traffic.ui.LoadingDialog;

class CardUseConfirmListener implements View.OnClickListener {
	final CardPackageUseListener owner;

	CardUseConfirmListener(CardPackageUseListener owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		LoadingDialog.getInstance((Activity) this.owner.adapter.context).initLoadingWithText("处理中…");
		new Thread(new UseCardRequestTask(this)).start();
	}
}
