/*
 * Turns a result message into a modal tip dialog, handled on the thread of the SpecialCardAdapter
 * that created this handler. Every message first dismisses the shared loading dialog. what 1 then
 * shows the fixed request-failed text, what 2 shows msg.obj as text, and any other value only
 * removes the loading dialog. Each tip has one confirm button whose listener just dismisses it,
 * and touching outside does not close it.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.ui.LoadingDialog;

/**
 * SpecialCardAdapter的回调，显示请求结果的提示对话框
 */

class DialogHandler extends Handler {
	/**
	 * adapter.context must be an Activity, because handleMessage casts it to one for
	 * LoadingDialog.
	 */
	final SpecialCardAdapter adapter;
	DialogHandler(SpecialCardAdapter adapter) {
		this.adapter=adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.getInstance((Activity) adapter.context).dismissLoading();
		
		Dialog dialog;
		TextView titleView;
		TextView descView;
		Button btnOnApply;

		switch (msg.what) {
		case 1: {
			dialog=new Dialog(adapter.context,R.style.alertdialog);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setContentView(R.layout.alert_common_tip);
			dialog.setCanceledOnTouchOutside(false);
			titleView = (TextView) dialog.findViewById(R.id.dialog_title);			
			descView = (TextView) dialog.findViewById(R.id.dialog_desc);
			btnOnApply = (Button) dialog.findViewById(R.id.button_confirm);			
			titleView.setText("温馨提示");
			descView.setText(adapter.context.getApplicationContext().getResources()
				.getString(R.string.request_failed_tip));
			btnOnApply.setText("确定");
			btnOnApply.setOnClickListener(new TipDismissListener(this,dialog));
			dialog.show();			
			break;
		}
		case 2: {
			// For what 2, msg.obj must be non-null, since toString is called on it directly.
			String tip=msg.obj.toString();
			dialog=new Dialog(adapter.context,R.style.alertdialog);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setContentView(R.layout.alert_common_tip);		
			dialog.setCanceledOnTouchOutside(false);
			titleView = (TextView) dialog.findViewById(R.id.dialog_title);			
			descView = (TextView) dialog.findViewById(R.id.dialog_desc);
			btnOnApply = (Button) dialog.findViewById(R.id.button_confirm);			
			titleView.setText("温馨提示");
			descView.setText(tip);
			btnOnApply.setText("确定");
			btnOnApply.setOnClickListener(new ConfirmDismissListener(this,dialog));
			dialog.show();			
		}
		default:
			break;
		}
	}

}
