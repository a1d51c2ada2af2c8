/*
 * Opens the detail screen for one card. On tap it starts BonusNewMineDetailActivity from the
 * adapter's context, passing the whole CardPackage under the "cardDetail" extra.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Intent;
import android.view.View;

import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.ui.BonusNewMineDetailActivity;

class CardPackageDetailListener implements View.OnClickListener {
	final CardPackageAdapter adapter;
	final CardPackage card;

	CardPackageDetailListener(CardPackageAdapter adapter, CardPackage card) {
		this.adapter = adapter;
		this.card = card;
	}

	public void onClick(View v) {
		Intent intent = new Intent(this.adapter.context, BonusNewMineDetailActivity.class);
		intent.putExtra("cardDetail", this.card);
		this.adapter.context.startActivity(intent);
	}
}
