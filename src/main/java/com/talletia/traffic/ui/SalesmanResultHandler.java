/*
 * Shows the result of adding salesmen. It dismisses the loading dialog and opens a dialog whose
 * text is the response's description, or request_failed_tip when the response is null.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.ResponseInfo;

class SalesmanResultHandler extends Handler {

	final AgentAddSalesmanActivity activity;

	SalesmanResultHandler(AgentAddSalesmanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.getInstance(this.activity).dismissLoading();
		ResponseInfo responseBean = (ResponseInfo) msg.obj;
		String str = responseBean == null
				? this.activity.getResources().getString(R.string.request_failed_tip)
				: responseBean.getDescription();

		final Dialog dialog = new Dialog(this.activity,
				R.style.transparentdialog);
		// Back can close the dialog but an outside tap cannot. Closing it with back skips
		// DialogConfirmListener, so the salesman list is not reopened.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.huixeur_grab_rl_dialog);
		dialog.show();
		// These lookups run after setContentView has put the views into the dialog.
		Button btnConfirm = (Button) dialog.findViewById(R.id.huixuer_btn_confirm_dialog);

		btnConfirm.setOnClickListener(new DialogConfirmListener(this, dialog));

		TextView dialogTitle = (TextView) dialog
				.findViewById(R.id.dialog_title_desc);
		TextView tai = (TextView) dialog
				.findViewById(R.id.text_alert_dialog_title);
		tai.setText("温馨提示");
		// The title row takes no space.
		dialogTitle.setVisibility(View.GONE);

		TextView tvContent = (TextView) dialog
				.findViewById(R.id.dialog_content_desc);
		tvContent.setText(str);
	}
}
