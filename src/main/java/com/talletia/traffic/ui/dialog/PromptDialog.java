/*
 * A Dialog with three layouts, chosen by constructor. The first is a progress view with no text.
 * The second is an alert with a title, a message and one dismissing button. The third is a
 * title-and-message prompt whose confirm button runs a caller's DialogClickListener while cancel
 * dismisses.
 */
package com.talletia.traffic.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.traffic.R;

public class PromptDialog extends Dialog {

	/**
	 * The title argument is not shown; only the progress layout is set.
	 */
	public PromptDialog(Context context, int theme, String title) {
		super(context, theme);
		View view = View.inflate(context, R.layout.progressbar_dialog, null);
		this.setContentView(view);
	}

	public PromptDialog(Context context, int style, String title, String message) {
		super(context, style);
		View view = View.inflate(context, R.layout.alert_dialog,  
		        null);  
		this.setContentView(view);  
		TextView title_dialog = (TextView) this
				.findViewById(R.id.text_alert_dialog_title);
		TextView desc_dialog = (TextView) this
				.findViewById(R.id.text_alert_dialog_desc);
		desc_dialog.setText(message);
		title_dialog.setText(title);
		Button cancel_button = (Button) this
				.findViewById(R.id.button_order_dialog_confirm);
		// The alert layout's only button has id button_order_dialog_confirm, and tapping it just
		// dismisses.
		cancel_button.setOnClickListener(new ConfirmClickListener(this));
	}
	
	public PromptDialog(Context context, int style, String title, String message, DialogClickListener listener) {
		super(context, style);
		View view = View.inflate(context, R.layout.network_order_alert_dialog,  
		        null);  
		this.setContentView(view);  
		TextView title_dialog = (TextView) this
				.findViewById(R.id.text_order_dialog_title);
		TextView desc_dialog = (TextView) this
				.findViewById(R.id.text_order_dialog_desc);
		desc_dialog.setText(message);
		title_dialog.setText(title);
		Button mfee = (Button) this
				.findViewById(R.id.button_order_dialog_confirm);
		Button cancel = (Button) this
				.findViewById(R.id.button_order_dialog_cancel);
		// The listener receives this dialog before it is attached, so its click handler can
		// dismiss or use it.
		listener.setDialog(this);
		mfee.setOnClickListener(listener);
		cancel.setOnClickListener(new CancelClickListener(this));
	}

}
