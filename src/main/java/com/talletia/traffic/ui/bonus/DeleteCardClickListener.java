/*
 * On confirm, shows a deleting indicator, starts UsernumFetchTask on a new thread and closes the
 * confirmation dialog. The context cast requires the list to sit in an AgentSalesmanActivity.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.view.View;

import com.talletia.traffic.ui.AgentSalesmanActivity;
import com.talletia.traffic.ui.LoadingDialog;

class DeleteCardClickListener implements View.OnClickListener {
	final CardListAdapter owner;
	final Dialog dialog;

	DeleteCardClickListener(CardListAdapter owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		LoadingDialog.getInstance((AgentSalesmanActivity) owner.owner.context).initLoadingWithText("删除中...");
		new Thread(new UsernumFetchTask(this)).start();
		this.dialog.dismiss();
	}
}
