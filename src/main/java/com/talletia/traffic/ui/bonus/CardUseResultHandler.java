/*
 * Handles the reply to a card-use request made from the confirm dialog built by
 * CardPackageClickListener. Only message what 1 is acted on: the confirm dialog closes and a
 * result dialog opens. A reply with result code 0 disables the row's button stored on the adapter
 * and leads back to home. Any other reply shows the server description, or a fixed tip when there
 * is no reply, and its button just closes.
 */
package com.talletia.traffic.ui.bonus;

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
import com.talletia.traffic.ui.BonusHomeActivity;
import com.talletia.traffic.ui.LoadingDialog;

class CardUseResultHandler extends Handler
{
  final CardPackageClickListener clickListener;
  final Dialog pendingDialog;

  CardUseResultHandler(CardPackageClickListener clickListener, Dialog pendingDialog)
  {
    this.clickListener = clickListener;
    this.pendingDialog = pendingDialog;
  }

  @Override
  public void handleMessage(Message msg)
  {
    // The loading dialog is dismissed for every what value; the cast requires the adapter's
    // context to be a BonusHomeActivity, or it throws ClassCastException.
    LoadingDialog.getInstance((BonusHomeActivity)this.clickListener.adapter.context).dismissLoading();
    ResponseInfo response = (ResponseInfo)msg.obj;
    switch (msg.what)
    {
    // Other what values stop after hiding the loading dialog.
    default:
      return;
    case 1:
    }
    this.pendingDialog.dismiss();
    if ((response != null) && (response.getRltCode() == 0))
    {
      // actionButton is the button stored by the latest CardPackageClickListener tap, so that
      // row's use button is switched off.
      this.clickListener.adapter.actionButton.setEnabled(false);
      Dialog resultDialog = new Dialog(this.clickListener.adapter.context, R.style.alertdialog);
      resultDialog.setContentView(R.layout.alert_dialog_my_use);
      resultDialog.setCanceledOnTouchOutside(false);
      // Not cancellable, so the dialog can only be left through its confirm button, which leads
      // home.
      resultDialog.setCancelable(false);
      resultDialog.show();
      TextView titleView = (TextView)resultDialog.findViewById(R.id.dialog_title);
      TextView descView = (TextView)resultDialog.findViewById(R.id.dialog_desc);
      ((Button)resultDialog.findViewById(R.id.button_concel)).setVisibility(View.GONE);
      Button confirmButton = (Button)resultDialog.findViewById(R.id.button_confirm);
      titleView.setText(R.string.my_use_dialog_title);
      // The first line quotes the same row description as the confirm prompt did.
      String firstLine = this.clickListener.adapter.context.getResources().getString(R.string.my_use_dialog_post_tip1) + this.clickListener.adapter.descView.getText() + "！";
      SpannableString descText = new SpannableString(firstLine + "\n" + this.clickListener.adapter.context.getResources().getString(R.string.my_use_dialog_post_tip2));
      // Characters 3 to 5 are coloured, which relies on post_tip1 placing its highlighted word at
      // those offsets.
      descText.setSpan(new ForegroundColorSpan(this.clickListener.adapter.tintColor), 3, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      // The 18 dip size covers only firstLine, so the tip after the line break keeps the view's
      // own text size.
      descText.setSpan(new AbsoluteSizeSpan(18, true), 0, firstLine.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      descView.setText(descText);
      confirmButton.setOnClickListener(new CardUseResultHomeListener(this, resultDialog));
      return;
    }
    Dialog resultDialog = new Dialog(this.clickListener.adapter.context, R.style.alertdialog);
    resultDialog.setContentView(R.layout.alert_dialog_my_use);
    resultDialog.setCanceledOnTouchOutside(false);
    resultDialog.show();
    TextView titleView = (TextView)resultDialog.findViewById(R.id.dialog_title);
    TextView descView = (TextView)resultDialog.findViewById(R.id.dialog_desc);
    ((Button)resultDialog.findViewById(R.id.button_concel)).setVisibility(View.GONE);
    Button confirmButton = (Button)resultDialog.findViewById(R.id.button_confirm);
    titleView.setText(R.string.my_use_dialog_title);
    // A reply with a non-zero code shows its own description; a null reply falls back to
    // post_tip3.
    if (response != null)
    {
      SpannableString descText = new SpannableString(response.getDescription());
      descView.setText(descText);
    }
    else
    {
      descView.setText(R.string.my_use_dialog_post_tip3);
    }
    confirmButton.setOnClickListener(new CardUseResultDismissListener(this, resultDialog));
  }
}
