/*
 * Receives the card-use response posted by UseCardRequestTask, stops the loading indicator and,
 * for message 1, closes the confirm dialog and shows an outcome dialog. A ResponseInfo with code 0
 * gives a success dialog whose confirm opens the home screen through OpenHomeClickListener. Any
 * other code shows the server's description, and a null response shows a fixed failure text; both
 * are closed by ResultDismissListener.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.ui.LoadingDialog;

class CardPackageUseResultHandler extends Handler {
	final CardPackageUseListener owner;
	final Dialog dialog;

	CardPackageUseResultHandler(CardPackageUseListener owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void handleMessage(Message msg) {
		// Loading is dismissed before the switch, so it closes for every message, including codes
		// other than 1.
		LoadingDialog.getInstance((Activity) this.owner.adapter.context).dismissLoading();
		ResponseInfo response = (ResponseInfo) msg.obj;
		switch (msg.what) {
		case 1:
			this.dialog.dismiss();
			if ((response != null) && (response.getRltCode() == 0)) {
				final Dialog dialog1 = new Dialog(this.owner.adapter.context, R.style.alertdialog);
				dialog1.setContentView(R.layout.alert_dialog_my_use);
				dialog1.setCanceledOnTouchOutside(false);
				// Unlike the failure dialog, the success dialog cannot be closed by back or an
				// outside touch, so its confirm button is the only way out.
				dialog1.setCancelable(false);
				dialog1.show();
				TextView titleView = (TextView) dialog1.findViewById(R.id.dialog_title);
				TextView descView = (TextView) dialog1.findViewById(R.id.dialog_desc);
				Button concelButton = (Button) dialog1.findViewById(R.id.button_concel);
				concelButton.setVisibility(View.GONE);
				Button confirmButton = (Button) dialog1.findViewById(R.id.button_confirm);
				titleView.setText(R.string.my_use_dialog_title);
				String exposttip1 = this.owner.adapter.context.getResources().getString(
						R.string.my_use_dialog_post_tip1);

				// The first line is the resource text plus the card's current value text and an
				// exclamation mark; the second line is another resource.
				exposttip1 = exposttip1 + this.owner.valueView.getText() + "！";
				String tip1 = this.owner.adapter.context.getResources().getString(
						R.string.my_use_dialog_post_tip2);

				String tip2 = exposttip1 + "\n" + tip1;
				SpannableString tip2ss = new SpannableString(tip2);
				// Offsets 3 to 6 are fixed, so they depend on the first resource's length rather
				// than on where the value sits.
				tip2ss.setSpan(new ForegroundColorSpan(this.owner.adapter.defaultColor), 3, 6,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Size 18 with true is in density-independent pixels and covers only the first
				// line; the second keeps the view's own size.
				tip2ss.setSpan(new AbsoluteSizeSpan(18, true), 0, exposttip1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				descView.setText(tip2ss);
				confirmButton.setOnClickListener(new OpenHomeClickListener(this, dialog1));
			} else {
				Dialog dialog2 = new Dialog(this.owner.adapter.context, R.style.alertdialog);
				dialog2.setContentView(R.layout.alert_dialog_my_use);
				dialog2.setCanceledOnTouchOutside(false);
				dialog2.show();
				TextView titleView = (TextView) dialog2.findViewById(R.id.dialog_title);
				TextView descView = (TextView) dialog2.findViewById(R.id.dialog_desc);
				Button concelButton = (Button) dialog2.findViewById(R.id.button_concel);
				concelButton.setVisibility(View.GONE);
				Button confirmButton = (Button) dialog2.findViewById(R.id.button_confirm);
				titleView.setText(R.string.my_use_dialog_title);
				// A non-null response with a nonzero code shows its own description text.
				if (response != null) {
					descView.setText(new SpannableString(response.getDescription()));
				} else {
					descView.setText(R.string.my_use_dialog_post_tip3);
				}
				confirmButton.setOnClickListener(new ResultDismissListener(this, dialog2));

			}
		}
	}
}
