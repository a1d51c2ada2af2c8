/*
 * Handles registration replies on the handler's thread. Message what 0 is the code-request reply:
 * a failure opens a notice dialog, and a success starts the resend countdown and watches incoming
 * SMS for the code. Message what 1 is the submit result, where arg1 0 opens a success dialog
 * leading to login. Messages what 2 and what 3 only show toasts.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.SmsObserver;

class RegistResponseHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.getInstance(this.activity).dismissLoading();
		Dialog dialog;
		ResponseInfo info = (ResponseInfo) msg.obj;
		String temp;
		// The server's description is preferred as the message text; without a reply or
		// description, the generic failure text is used.
		if (info != null && info.getDescription() != null) {
			temp = info.getDescription();
		} else {
			temp = this.activity.getResources().getString(R.string.request_failed_tip);
		}

		switch (msg.what) {
		case 0:
			if (info == null || info.getRltCode() != 0) {
				dialog = new Dialog(this.activity, R.style.alertdialog);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setContentView(R.layout.alert_dialog_hint);
				TextView dialog_conetnt = (TextView) dialog.findViewById(R.id.dialog_desc);
				dialog_conetnt.setText(temp);
				Button button = (Button) dialog.findViewById(R.id.button_confirm);
				button.setOnClickListener(new DismissClickListener(this, dialog));
				dialog.show();
			} else {
				RegistActivity.obtainCodeView.setEnabled(false);
				// CountdownHandler decrements before it displays, so the first value shown is 60.
				RegistActivity.countdown = 61;
				// One runnable is kept and reused, but each success starts it on a new thread.
				if (RegistActivity.timer == null) {
					RegistActivity.timer = new RegistCountdownRunnable(this.activity);
				}
				new Thread(RegistActivity.timer).start();

				String sendnum = "";
				// A missing sender number becomes "0" before it is handed to the SMS observer.
				if (info.getSendnum() != null) {
					sendnum = info.getSendnum();
				} else {
					sendnum = "0";
				}
				this.activity.smsObserver.setTelNumber(sendnum);
				// Passing true also reports changes to URIs below smsUri.
				this.activity.getContentResolver().registerContentObserver(SmsObserver.smsUri,
						true, this.activity.smsObserver);

				Toast.makeText(this.activity, temp, Toast.LENGTH_SHORT).show();
			}
			break;

		case 1:
			if (msg.arg1 == 0) {
				RegistActivity.countdown = 0;
				dialog = new Dialog(this.activity, R.style.alertdialog);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setContentView(R.layout.alert_dialog_regist_success);
				TextView dialog_conetnt = (TextView) dialog.findViewById(R.id.dialog_desc);
				dialog_conetnt.setText("注册成功");
				Button button = (Button) dialog.findViewById(R.id.button_confirm);
				button.setOnClickListener(new GoLoginClickListener(this, dialog));
				dialog.show();
			} else if (msg.arg1 == 1) {
				Toast.makeText(this.activity, temp, Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			Toast.makeText(this.activity, "手机号码格式错误！", Toast.LENGTH_SHORT).show();
			break;
		case 3:
			String s = this.activity.getResources().getString(R.string.change_login);
			Toast.makeText(this.activity, s, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
	
	RegistResponseHandler(RegistActivity activity) {
		this.activity = activity;
	}
	
	final RegistActivity activity;
}
