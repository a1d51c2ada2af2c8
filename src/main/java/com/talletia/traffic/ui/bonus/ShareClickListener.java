/*
 * Opens the family-share dialog for one card: it shows loading, builds a new contact dialog,
 * installs its result handler, wires the confirm button and starts BonusShareThread.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Activity;
import android.view.View;

import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.ui.LoadingDialog;
import com.talletia.traffic.ui.dialog.ContactSelectDialog;

/**
 * 分享按钮点击事件监听器
 */
class ShareClickListener implements View.OnClickListener {

	final PriorityAdapter adapter;
	final CardPackage cardPackage;
	
	ShareClickListener(PriorityAdapter adapter, CardPackage cardPackage) {
		this.adapter = adapter;
		this.cardPackage = cardPackage;
	}
	
	@Override
	public void onClick(View v) {
		
		// 显示提示
		LoadingDialog.getInstance((Activity) adapter.context).initLoading();
		
		// 通讯录对话框
		final ContactSelectDialog dialog = new ContactSelectDialog((Activity) adapter.context);
		
		// Replaces any earlier handler, so later PriorityShareBindThread results reach this
		// dialog; the adapter's context must be an Activity.
		adapter.shareHandler = new PriorityShareResultHandler(this, dialog);
		
		dialog.confirmButton.setOnClickListener(new PriorityShareConfirmListener(this, dialog));
		
		// 启动分享查询线程
		Thread shareThread = new BonusShareThread(this);
		shareThread.start();
	}
}
