/*
 * Handles a tap on a card's use action. With no remaining value, it shows a one-button notice.
 * Otherwise it shows a confirm dialog naming the card's value and registers a
 * CardPackageUseResultHandler on the adapter for that dialog. On confirm it hands off to
 * CardUseConfirmListener, whose background request reports back through that handler; cancel just
 * closes the dialog.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardPackage;

class CardPackageUseListener implements View.OnClickListener {
	final CardPackageAdapter adapter;
	/**
	 * Captured at construction; zero or a negative value selects the notice instead of the confirm
	 * dialog.
	 */
	final double remainedValue;
	/**
	 * The card's value view. Its current text is copied into the confirm prompt here and into the
	 * success message later, so it must still show this card's value when the request completes.
	 */
	final TextView valueView;
	final CardPackage card;

	CardPackageUseListener(CardPackageAdapter adapter, double remainedValue, TextView valueView,
			CardPackage card) {
		this.adapter = adapter;
		this.remainedValue = remainedValue;
		this.valueView = valueView;
		this.card = card;
	}

	public void onClick(View v) {
		if (this.remainedValue <= 0.0D) {
			// Both branches inflate the same layout; this one hides cancel and leaves confirm as a
			// plain close.
			Dialog dialog1 = new Dialog(this.adapter.context, R.style.alertdialog);
			dialog1.setContentView(R.layout.alert_dialog_my_use);
			dialog1.setCanceledOnTouchOutside(false);
			dialog1.show();
			TextView titleView = (TextView) dialog1.findViewById(R.id.dialog_title);
			TextView descView = (TextView) dialog1.findViewById(R.id.dialog_desc);

			((Button) dialog1.findViewById(R.id.button_concel)).setVisibility(View.GONE);
			Button confirmButton = (Button) dialog1.findViewById(R.id.button_confirm);

			titleView.setText(R.string.my_use_dialog_title);
			String expostTip1 = this.adapter.context.getResources().getString(
					R.string.my_use_dialog_pre_tip2);

			SpannableString apostTip1SS = new SpannableString(expostTip1);
			// The offsets 2–3 point into the resource text, so they must change whenever that
			// string changes.
			apostTip1SS.setSpan(new ForegroundColorSpan(this.adapter.defaultColor), 2,
					3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			descView.setText(apostTip1SS);
			confirmButton.setOnClickListener(new ExchangeDialogDismissListener(this, dialog1));
		} else {
			String exTip1;
			final Dialog dialog = new Dialog(this.adapter.context, R.style.alertdialog);
			dialog.setContentView(R.layout.alert_dialog_my_use);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();

			TextView titleView = (TextView) dialog.findViewById(R.id.dialog_title);
			TextView descView = (TextView) dialog.findViewById(R.id.dialog_desc);

			Button concelButton = (Button) dialog.findViewById(R.id.button_concel);
			Button confirmButton = (Button) dialog.findViewById(R.id.button_confirm);

			titleView.setText(R.string.my_use_dialog_title);
			String pretip1 = this.adapter.context.getResources().getString(
					R.string.my_use_dialog_pre_tip1);

			// The prompt is built from the resource prefix, the shown value, a bracketed resource
			// note and a question mark.
			String tip1 = pretip1 + this.valueView.getText() + "（"
					+ adapter.context.getResources().getString(R.string.change_bonus_mine_adapter) + "）？";

			SpannableString tip1SS = new SpannableString(tip1);
			// Offsets 4 to 8 are fixed rather than computed from pretip1's length, so the
			// highlight lands on the intended characters only while that resource keeps its
			// length.
			tip1SS.setSpan(new ForegroundColorSpan(this.adapter.defaultColor), 4, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			exTip1 = this.adapter.context.getResources().getString(
					R.string.my_use_dialog_pre_tip3);

			SpannableString tip2 = new SpannableString(exTip1);
			// The second line is drawn at 60% size, underlined and in a fixed color across its
			// whole length.
			tip2.setSpan(new RelativeSizeSpan(0.6F), 0, exTip1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			tip2.setSpan(new UnderlineSpan(), 0, exTip1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			tip2.setSpan(new ForegroundColorSpan(-1684378), 0, exTip1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			SpannableStringBuilder builder = new SpannableStringBuilder();
			builder.append(tip1SS).append("\n").append(tip2);
			descView.setText(builder);
			concelButton.setOnClickListener(new UseDialogDismissListener(this, dialog));

			// The adapter holds one shareHandler, so opening another use dialog replaces this one,
			// and a pending result then goes to the newer dialog's handler. It must be set before
			// confirm can be tapped, because UseCardRequestTask posts to adapter.shareHandler.
			this.adapter.shareHandler = new CardPackageUseResultHandler(this, dialog);
			// Confirm leaves this dialog open; the result handler dismisses it when the response
			// arrives.
			confirmButton.setOnClickListener(new CardUseConfirmListener(this));
		}
	}
}
