/*
 * Asks for confirmation before a salesman is removed from a list: a click opens a modal dialog
 * that names the salesman and hands each button a listener, built from this object and the dialog,
 * to act on the answer.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.AgentCheckSalesmanBean;
import com.talletia.traffic.util.TrafficFormatUtil;

class CardListAdapter implements OnClickListener {
	final BonusSalesmanAdapter owner;

	final AgentCheckSalesmanBean salesman;

	/**
	 * Text placed after the nickname inside the prompt; it shares the nickname's highlight.
	 */
	final String suffix;

	CardListAdapter(final BonusSalesmanAdapter owner,
			AgentCheckSalesmanBean item, String suffix) {
		this.owner = owner;
		this.salesman = item;
		this.suffix = suffix;
	}

	@Override
	public void onClick(View v) {
		showAlertDialog();
	}

	/**
	 * 是否从销售人员名单中删除弹出框
	 */
	private void showAlertDialog() {
		// Both outside touches and the back key are turned off, so only the two buttons can close
		// the dialog.
		final Dialog dialog = new Dialog(owner.context, R.style.alertdialog);
		dialog.setContentView(R.layout.salesman_delete_dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
		TextView dialogDesc = (TextView) dialog.findViewById(R.id.dialog_desc);

		String postfix = TrafficFormatUtil.emptyIfNull(salesman.getNickname())
				+ " " + suffix;
		String preText = "您是否要将";
		String postText = "从销售人员名单中删除？";

		// The highlight covers exactly the nickname, the space and the suffix: with a nickname
		// "Li" and suffix "X" the middle part "Li X" spans offsets 5 to 9, after the 5-character
		// preText.
		SpannableString spannableSring = new SpannableString(preText + postfix
				+ postText);
		spannableSring.setSpan(new ForegroundColorSpan(owner.context
				.getResources().getColor(R.color.app_main_color)),
				preText.length(), (preText + postfix).length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		dialogDesc.setText(spannableSring);

		// The button_confirm view gets DeleteCardClickListener and the button_concel view gets
		// CardListDialogDismissListener, whatever the local variable names say.
		Button dialogCancel = (Button) dialog.findViewById(R.id.button_confirm);
		Button dialogOk = (Button) dialog.findViewById(R.id.button_concel);

		// 确定按钮监听事件
		dialogCancel.setOnClickListener(new DeleteCardClickListener(
				this, dialog));
		dialogOk.setOnClickListener(new CardListDialogDismissListener(
				this, dialog));
	}
}
