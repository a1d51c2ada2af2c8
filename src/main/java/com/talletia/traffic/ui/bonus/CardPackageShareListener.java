/*
 * Starts the family-share flow for a card. It shows the loading indicator, builds a contact picker
 * and points the adapter's listHandler at a FamilyShareResultHandler for that picker. It then
 * wires confirm to FamilyShareConfirmListener and queries the current share list on a background
 * thread. The handler is assigned before the thread starts because the thread posts its result to
 * adapter.listHandler.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Activity;
import android.view.View;

import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.ui.LoadingDialog;
import com.talletia.traffic.ui.dialog.ContactSelectDialog;

class CardPackageShareListener implements View.OnClickListener {
	final CardPackageAdapter adapter;
	final CardPackage card;

	CardPackageShareListener(CardPackageAdapter adapter, CardPackage card) {
		this.adapter = adapter;
		this.card = card;
	}

	public void onClick(View v) {
		LoadingDialog.getInstance((Activity) this.adapter.context)
				.initLoading();
		ContactSelectDialog dialog = new ContactSelectDialog(
				(Activity) this.adapter.context);
		this.adapter.listHandler = new FamilyShareResultHandler(this, dialog);

		dialog.confirmButton
				.setOnClickListener(new FamilyShareConfirmListener(this, dialog));

		new FamilyShareQueryThread(this).start();
	}
}
