/*
 * Handles a tap on a card's distribute action. When the adapter has a selected flow amount, it
 * checks the card's remaining value against that amount. If too little remains, it shows a
 * single-button warning. Otherwise, and whenever nothing is selected, it stores the card's fields
 * in the adapter's shared preferences and opens BonusDistributeActivity with a CardInfo extra
 * built from the card.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardInfo;
import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.ui.BonusDistributeActivity;

class CardDistributeClickListener implements View.OnClickListener {
	final CardPackageAdapter adapter;
	/**
	 * Captured when the listener is built, so it does not follow later changes to the card.
	 */
	final double remainedValue;
	final CardPackage card;

	CardDistributeClickListener(CardPackageAdapter adapter,
			double remainedValue, CardPackage card) {
		this.adapter = adapter;
		this.remainedValue = remainedValue;
		this.card = card;
	}

	private void openDistribute() {
		// The preferences are written with commit, which returns only after the write finishes, so
		// they are stored before the activity starts.
		saveCardPrefs();
		Intent intent = new Intent(this.adapter.context,
				BonusDistributeActivity.class);
		CardInfo info = new CardInfo();
		info.setCardId(this.card.getCardId());
		info.setCardPin(this.card.getCardPin());
		info.setDescription(this.card.getDescription());
		intent.putExtra("cardInfo", info);
		this.adapter.context.startActivity(intent);
	}

	private void saveCardPrefs() {
		SharedPreferences.Editor editor = this.adapter.preferences.edit();
		editor.putString("cardId", this.card.getCardId());
		editor.putString("cardPin", this.card.getCardPin());
		editor.putString("useFlag", this.card.getUseFlag());
		editor.putString("description", this.card.getDescription());
		editor.putString("ishome", this.card.getIshome());
		editor.commit();
	}

	public void onClick(View arg0) {
		// A selection of zero or less skips the check and opens distribution directly.
		if (this.adapter.selectedPosition > 0) {
			Log.i("rs.roe", "remainedValue: " + this.remainedValue
					+ "  minFlow:  " + this.adapter.selectedPosition);
			// Example: selectedPosition 5 gives a threshold of 5120. A remainedValue of 4000 shows
			// the warning, while 5120 or more proceeds.
			if (this.remainedValue < this.adapter.selectedPosition * 1024) {
				Dialog dialog = new Dialog(this.adapter.context,
						R.style.alertdialog);
				dialog.setContentView(R.layout.alert_dialog_my_use);
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
				TextView titleView = (TextView) dialog
						.findViewById(R.id.dialog_title);
				TextView descView = (TextView) dialog
						.findViewById(R.id.dialog_desc);
				Button concelButton = (Button) dialog
						.findViewById(R.id.button_concel);
				concelButton.setVisibility(View.GONE);
				Button confirmButton = (Button) dialog
						.findViewById(R.id.button_confirm);

				titleView.setText("提示");
				String expostTip1 = "亲,剩余流量不足"
						+ this.adapter.selectedPosition + "M！";

				SpannableString apostTip1SS = new SpannableString(expostTip1);
				// The literal prefix before the number is eight characters long, so the span
				// starts at 8 and covers exactly the digits. For 5 it colors offsets 8 to 9, and
				// changing the prefix text means changing this offset.
				apostTip1SS.setSpan(
						new ForegroundColorSpan(this.adapter.defaultColor), 8,
						8 + String.valueOf(this.adapter.selectedPosition)
								.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				descView.setText(apostTip1SS);
				// Confirm only closes the warning; nothing is distributed.
				confirmButton.setOnClickListener(new LimitDialogDismissListener(
						this, dialog));
			} else {
				openDistribute();
			}
		} else
			openDistribute();
	}
}
