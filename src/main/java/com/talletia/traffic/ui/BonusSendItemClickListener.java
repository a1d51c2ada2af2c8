/*
 * Opens the sender bonus details screen for a tapped row of the bonus-send list, passing that
 * row's bonus id and the activity's user number as intent extras.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BonusSendItemClickListener implements AdapterView.OnItemClickListener {
	
	final MyGoodsActivity activity;
	
	BonusSendItemClickListener(MyGoodsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(
				activity, 
				SenderBonusDetailsActivity.class);
		// The tapped position indexes activity.bonusSends directly, so the list view must show
		// that same list in the same order.
		intent.putExtra("bonusid", activity.bonusSends
		.get(position).getBonusid());
		intent.putExtra("sendnumber", activity.userNumber);
		activity.startActivity(intent);
	}

}
