/*
 * Shows MessageNotifier requests: type 0 toasts the title part, type 1 opens an alert
 * PromptDialog, and other types do nothing.
 */
package com.talletia.traffic.ui.dialog;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talletia.traffic.R;

class NotifyHandler extends Handler {

	final MessageNotifier owner;
	
	NotifyHandler(MessageNotifier messageNotifier) {
		this.owner=messageNotifier;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Toast toast = Toast.makeText(owner.context, msg.obj.toString().split(
					"&")[0], Toast.LENGTH_SHORT);
			toast.show();
			break;
		case 1:
			// The split puts the content part in the dialog's title slot and the title part in its
			// message slot; a "&" inside either text shifts the parts.
			PromptDialog dialogs = new PromptDialog(owner.context,
					R.style.progressdialog,
					msg.obj.toString().split("&")[1],
					msg.obj.toString().split("&")[0]);
			dialogs.show();
			break;
		}
	}
}
