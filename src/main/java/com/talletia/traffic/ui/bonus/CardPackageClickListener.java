/*
 * Handles a tap on a card's use button. With no remaining value it only shows a one-button notice.
 * Otherwise it shows a confirm dialog quoting the row's description and records the row's button
 * and description view on the adapter. It also installs a CardUseResultHandler as the adapter's
 * bindHandler so the later reply can update that row. The confirm button goes to
 * BonusHomeClickListener, which receives this listener.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardPackage;

class CardPackageClickListener
  implements View.OnClickListener
{
  final PriorityAdapter adapter;
  final double remainedValue;
  final Button button;
  final TextView textView;
  final CardPackage cardPackage;

  CardPackageClickListener(PriorityAdapter adapter, double remainedValue, Button button, TextView textView, CardPackage cardPackage)
  {
    this.adapter = adapter;
    this.remainedValue = remainedValue;
    this.button = button;
    this.textView = textView;
    this.cardPackage = cardPackage;
  }

  @Override
  public void onClick(View v)
  {
    // Zero or negative values, such as 0.0, take the notice path; any positive value, even 0.5,
    // goes on to confirmation.
    if (this.remainedValue <= 0.0D)
    {
      Dialog warningDialog = new Dialog(this.adapter.context, R.style.alertdialog);
      warningDialog.setContentView(R.layout.alert_dialog_my_use);
      warningDialog.setCanceledOnTouchOutside(false);
      warningDialog.show();
      TextView titleView = (TextView)warningDialog.findViewById(R.id.dialog_title);
      TextView descView = (TextView)warningDialog.findViewById(R.id.dialog_desc);
      ((Button)warningDialog.findViewById(R.id.button_concel)).setVisibility(View.GONE);
      // The cancel button above is hidden, so the notice has only this confirm button.
      Button confirmButton = (Button)warningDialog.findViewById(R.id.button_confirm);
      titleView.setText(R.string.my_use_dialog_title);
      SpannableString warningText = new SpannableString(this.adapter.context.getResources().getString(R.string.my_use_dialog_pre_tip2));
      // Offsets 2 to 3 colour a single character, so the resource text must keep the highlighted
      // character at index 2.
      warningText.setSpan(new ForegroundColorSpan(this.adapter.tintColor), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      descView.setText(warningText);
      confirmButton.setOnClickListener(new CardWarnDismissListener(this, warningDialog));
      return;
    }
    Dialog confirmDialog = new Dialog(this.adapter.context, R.style.alertdialog);
    // Stored on the shared adapter because the result handler reads them later; a tap on another
    // row overwrites them.
    this.adapter.actionButton = this.button;
    this.adapter.descView = this.textView;
    confirmDialog.setContentView(R.layout.alert_dialog_my_use);
    confirmDialog.setCanceledOnTouchOutside(false);
    confirmDialog.show();
    TextView titleView = (TextView)confirmDialog.findViewById(R.id.dialog_title);
    TextView descView = (TextView)confirmDialog.findViewById(R.id.dialog_desc);
    Button cancelButton = (Button)confirmDialog.findViewById(R.id.button_concel);
    Button confirmButton = (Button)confirmDialog.findViewById(R.id.button_confirm);
    titleView.setText(R.string.my_use_dialog_title);
    // The prompt is tip1, then the row description just stored, then a bracketed note and a
    // question mark.
    SpannableString promptText = new SpannableString(this.adapter.context.getResources().getString(R.string.my_use_dialog_pre_tip1) + this.adapter.descView.getText() + "（" + this.adapter.context.getResources().getString(R.string.change_bonus_mine_adapter) + "）？");
    // Characters 4 to 7 are coloured, which relies on tip1 placing its highlighted word at those
    // offsets.
    promptText.setSpan(new ForegroundColorSpan(this.adapter.tintColor), 4, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    descView.setText(promptText);
    cancelButton.setOnClickListener(new CardSubmitDismissListener(this, confirmDialog));
    // Replaced on each tap, so the reply dismisses the confirm dialog opened by this tap.
    this.adapter.bindHandler = new CardUseResultHandler(this, confirmDialog);
    confirmButton.setOnClickListener(new BonusHomeClickListener(this));
  }
}
