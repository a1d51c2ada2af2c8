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

/**
 * Shows the outcome of a bind request in a new dialog after closing the confirm dialog.
 */
class CardUseResultHandler extends Handler
{
  final CardPackageClickListener clickListener;
  final Dialog pendingDialog;

  CardUseResultHandler(CardPackageClickListener paramCardPackageClickListener, Dialog paramDialog)
  {
    this.clickListener = paramCardPackageClickListener;
    this.pendingDialog = paramDialog;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    // The context must be a BonusHomeActivity, or the cast throws. The loading dialog closes for
    // every what.
    LoadingDialog.getInstance((BonusHomeActivity)this.clickListener.adapter.context).dismissLoading();
    ResponseInfo localResponseInfo = (ResponseInfo)paramMessage.obj;
    // Only what 1 is handled. Any other value returns once the loading dialog is closed.
    switch (paramMessage.what)
    {
    default:
      return;
    case 1:
    }
    this.pendingDialog.dismiss();
    if ((localResponseInfo != null) && (localResponseInfo.getRltCode() == 0))
    {
      // Disables the last clicked row's button so that card cannot be submitted again from it.
      this.clickListener.adapter.actionButton.setEnabled(false);
      Dialog localDialog = new Dialog(this.clickListener.adapter.context, R.style.alertdialog);
      localDialog.setContentView(R.layout.alert_dialog_my_use);
      localDialog.setCanceledOnTouchOutside(false);
      // The dialog is not cancelable, so the only way out is the confirm button, which opens the
      // home screen.
      localDialog.setCancelable(false);
      localDialog.show();
      TextView localTextView1 = (TextView)localDialog.findViewById(R.id.dialog_title);
      TextView localTextView2 = (TextView)localDialog.findViewById(R.id.dialog_desc);
      ((Button)localDialog.findViewById(R.id.button_concel)).setVisibility(View.GONE);
      Button localButton2 = (Button)localDialog.findViewById(R.id.button_confirm);
      localTextView1.setText(R.string.my_use_dialog_title);
      String str2 = this.clickListener.adapter.context.getResources().getString(R.string.my_use_dialog_post_tip1) + this.clickListener.adapter.descView.getText() + "！";
      SpannableString localSpannableString2 = new SpannableString(str2 + "\n" + this.clickListener.adapter.context.getResources().getString(R.string.my_use_dialog_post_tip2));
      // Colours characters 3 to 6, so the post_tip1 text must be at least 6 characters long.
      localSpannableString2.setSpan(new ForegroundColorSpan(this.clickListener.adapter.tintColor), 3, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      // The first line, up to the newline, is sized at 18 dip.
      localSpannableString2.setSpan(new AbsoluteSizeSpan(18, true), 0, str2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      localTextView2.setText(localSpannableString2);
      localButton2.setOnClickListener(new CardUseResultHomeListener(this, localDialog));
      return;
    }
    Dialog localDialog = new Dialog(this.clickListener.adapter.context, R.style.alertdialog);
    localDialog.setContentView(R.layout.alert_dialog_my_use);
    localDialog.setCanceledOnTouchOutside(false);
    localDialog.show();
    TextView localTextView1 = (TextView)localDialog.findViewById(R.id.dialog_title);
    TextView localTextView2 = (TextView)localDialog.findViewById(R.id.dialog_desc);
    ((Button)localDialog.findViewById(R.id.button_concel)).setVisibility(View.GONE);
    Button localButton2 = (Button)localDialog.findViewById(R.id.button_confirm);
    localTextView1.setText(R.string.my_use_dialog_title);
    // Shows the server's description when present, and falls back to the post_tip3 text for a null
    // response.
    if (localResponseInfo != null)
    {
      SpannableString localSpannableString1 = new SpannableString(localResponseInfo.getDescription());
      localTextView2.setText(localSpannableString1);
    }
    else
    {
      localTextView2.setText(R.string.my_use_dialog_post_tip3);
    }
    localButton2.setOnClickListener(new CardUseResultDismissListener(this, localDialog));
  }
}
