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

/**
 * Asks the user to confirm binding a card package. An empty balance gets an info-only warning
 * instead.
 */
class CardPackageClickListener
  implements View.OnClickListener
{
  final PriorityAdapter adapter;
  final double remainedValue;
  final Button button;
  final TextView textView;
  final CardPackage cardPackage;

  CardPackageClickListener(PriorityAdapter paramPriorityAdapter, double paramDouble, Button paramButton, TextView paramTextView, CardPackage paramCardPackage)
  {
    this.adapter = paramPriorityAdapter;
    this.remainedValue = paramDouble;
    this.button = paramButton;
    this.textView = paramTextView;
    this.cardPackage = paramCardPackage;
  }

  @Override
  public void onClick(View paramView)
  {
    // A remaining value of zero or less shows a warning dialog with the cancel button hidden.
    if (this.remainedValue <= 0.0D)
    {
      Dialog localDialog1 = new Dialog(this.adapter.context, R.style.alertdialog);
      localDialog1.setContentView(R.layout.alert_dialog_my_use);
      localDialog1.setCanceledOnTouchOutside(false);
      localDialog1.show();
      TextView localTextView3 = (TextView)localDialog1.findViewById(R.id.dialog_title);
      TextView localTextView4 = (TextView)localDialog1.findViewById(R.id.dialog_desc);
      ((Button)localDialog1.findViewById(R.id.button_concel)).setVisibility(View.GONE);
      Button localButton3 = (Button)localDialog1.findViewById(R.id.button_confirm);
      localTextView3.setText(R.string.my_use_dialog_title);
      SpannableString localSpannableString2 = new SpannableString(this.adapter.context.getResources().getString(R.string.my_use_dialog_pre_tip2));
      // The fixed offsets colour index 2 only. The resource text needs at least 3 characters, or
      // setSpan throws.
      localSpannableString2.setSpan(new ForegroundColorSpan(this.adapter.tintColor), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      localTextView4.setText(localSpannableString2);
      localButton3.setOnClickListener(new CardWarnDismissListener(this, localDialog1));
      return;
    }
    Dialog localDialog2 = new Dialog(this.adapter.context, R.style.alertdialog);
    // The adapter keeps the clicked row's button and text. CardUseResultHandler later disables and
    // quotes them, so they always reflect the last clicked row.
    this.adapter.actionButton = this.button;
    this.adapter.descView = this.textView;
    localDialog2.setContentView(R.layout.alert_dialog_my_use);
    localDialog2.setCanceledOnTouchOutside(false);
    localDialog2.show();
    TextView localTextView1 = (TextView)localDialog2.findViewById(R.id.dialog_title);
    TextView localTextView2 = (TextView)localDialog2.findViewById(R.id.dialog_desc);
    Button localButton1 = (Button)localDialog2.findViewById(R.id.button_concel);
    Button localButton2 = (Button)localDialog2.findViewById(R.id.button_confirm);
    localTextView1.setText(R.string.my_use_dialog_title);
    SpannableString localSpannableString1 = new SpannableString(this.adapter.context.getResources().getString(R.string.my_use_dialog_pre_tip1) + this.adapter.descView.getText() + "（" + this.adapter.context.getResources().getString(R.string.change_bonus_mine_adapter) + "）？");
    // Offsets 4 to 8 require the combined text to be at least 8 characters long.
    localSpannableString1.setSpan(new ForegroundColorSpan(this.adapter.tintColor), 4, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    localTextView2.setText(localSpannableString1);
    localButton1.setOnClickListener(new CardSubmitDismissListener(this, localDialog2));
    // Each dialog replaces the adapter's handler, so only the latest dialog receives the result.
    this.adapter.bindHandler = new CardUseResultHandler(this, localDialog2);
    localButton2.setOnClickListener(new BonusHomeClickListener(this));
  }
}
