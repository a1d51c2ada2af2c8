/*
 * Base for activity-bound helpers that run a background query and then show one of three custom
 * dialogs. startTask puts up the shared loading dialog and hands this object and requestUrl to a
 * QueryApnTask on a new thread. The handler field, the task and every click listener are given
 * this instance, so they share its activity, texts and methods. All three dialogs use the
 * alertdialog style and ignore touches outside the window.
 */
package com.talletia.traffic.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.ui.LoadingDialog;

/**
 * Subclasses supply runTask; the fields have package access, so any class in this package can read
 * or change them.
 */
public abstract class AlertDialogBase {

	int state = 0;

	Activity activity;

	SpannableStringBuilder descriptionText;

	SpannableStringBuilder tipText;

	/**
	 * Built once per instance, when the object is constructed, with a back reference to this
	 * object.
	 */
	Handler uiHandler = new ApnResultHandler(this);

	String requestUrl;

	String titleText;

	String contentText;

	String confirmText;

	String cancelText;

	public AlertDialogBase(Activity activity, String requestUrl, SpannableStringBuilder descriptionText,
			SpannableStringBuilder tipText) {
		this.activity = activity;
		this.requestUrl = requestUrl;
		this.descriptionText = descriptionText;
		this.tipText = tipText;
	}

	abstract void runTask();

	/**
	 * The isShowing check keeps a second call during loading from initialising the shared loading
	 * dialog again, but the query thread is started either way, so two calls run two tasks.
	 */
	public void startTask() {
		if (!LoadingDialog.getInstance(activity).isShowing()) {
			LoadingDialog.getInstance(activity).initLoading();
		}
		new Thread(new QueryApnTask(this, requestUrl)).start();
	}

	/**
	 * The state parameter, not the field of the same name, picks the title: 0 gives the warm-tips
	 * title, any other value the change title. setCancelable is not called here, so unlike the
	 * other two dialogs this one can still be closed with the back key.
	 */
	public void showEnableTip(SpannableStringBuilder tipMessage, int state) {
		final Dialog alertDialog = new Dialog(activity, R.style.alertdialog);
		alertDialog.setContentView(R.layout.alert_common_tip_double);
		alertDialog.setCanceledOnTouchOutside(false);
		TextView dialogTitle = (TextView) alertDialog.findViewById(R.id.dialog_title);
		TextView dialogDesc = (TextView) alertDialog.findViewById(R.id.dialog_desc);
		Button cancel = (Button) alertDialog.findViewById(R.id.button_concel);
		Button confirm = (Button) alertDialog.findViewById(R.id.button_confirm);
		if (state == 0) {
			dialogTitle.setText(R.string.warm_tips);
		} else {
			dialogTitle.setText(R.string.bonus_buy_apn_change_title);
		}
		dialogDesc.setText(tipMessage);
		cancel.setOnClickListener(new DismissClickListener(this, alertDialog));
		confirm.setOnClickListener(new DialogConfirmListener(this, alertDialog));
		alertDialog.show();
		Log.i("alex.morgan", "弹出启用提示框");

	}

	/**
	 * The message is parsed as HTML, so markup in it is rendered; back key and outside touch are
	 * both disabled, leaving the confirm button, handled by DismissDialogListener, as the only
	 * control.
	 */
	public void showTipDialog(String tipMessage) {
		final Dialog alertDialog = new Dialog(activity, R.style.alertdialog);
		alertDialog.setContentView(R.layout.alert_common_tip);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		TextView dialogTitle = (TextView) alertDialog.findViewById(R.id.dialog_title);
		TextView dialogDesc = (TextView) alertDialog.findViewById(R.id.dialog_desc);
		Button confirm = (Button) alertDialog.findViewById(R.id.button_confirm);
		dialogTitle.setText(R.string.my_use_dialog_title);
		dialogDesc.setText(Html.fromHtml(tipMessage));
		confirm.setOnClickListener(new DismissDialogListener(this, alertDialog));
		alertDialog.show();

	}

	/**
	 * Stores the four strings as given, null included, without touching any dialog already on
	 * screen.
	 */
	public void setTexts(String title, String content, String confirm, String cancel) {
		this.titleText = title;
		this.contentText = content;
		this.confirmText = confirm;
		this.cancelText = cancel;
	}

	/**
	 * Same layout, title and HTML handling as showTipDialog; only the confirm listener differs,
	 * ConfirmDialogListener here.
	 */
	public void showMessageDialog(String tipMessage) {
		final Dialog alertDialog = new Dialog(activity, R.style.alertdialog);
		alertDialog.setContentView(R.layout.alert_common_tip);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		TextView dialogTitle = (TextView) alertDialog.findViewById(R.id.dialog_title);
		TextView dialogDesc = (TextView) alertDialog.findViewById(R.id.dialog_desc);
		Button confirm = (Button) alertDialog.findViewById(R.id.button_confirm);
		dialogTitle.setText(R.string.my_use_dialog_title);
		dialogDesc.setText(Html.fromHtml(tipMessage));
		confirm.setOnClickListener(new ConfirmDialogListener(this, alertDialog));
		alertDialog.show();

	}

}
