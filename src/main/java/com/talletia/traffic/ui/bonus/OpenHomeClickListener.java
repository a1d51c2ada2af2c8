/*
 * After a successful card use, closes the success dialog and starts BonusHomeFragmentActivity from
 * the adapter's context with "home_tab_set" set to 2.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.talletia.traffic.ui.BonusHomeFragmentActivity;

class OpenHomeClickListener implements View.OnClickListener {
	final CardPackageUseResultHandler owner;
	final Dialog dialog;

	OpenHomeClickListener(CardPackageUseResultHandler owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		this.dialog.dismiss();
		Intent intent = new Intent(this.owner.owner.adapter.context, BonusHomeFragmentActivity.class);
		intent.putExtra("home_tab_set", 2);
		this.owner.owner.adapter.context.startActivity(intent);
	}
}
