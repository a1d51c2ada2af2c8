/*
 * Handles the distribute action on a card row. A card with no remaining value, or with an issend
 * flag of "0", has its button disabled instead. When the adapter's selectedIndex is positive, the
 * remaining value must reach 1024 times that index, or a one-button warning shows. Cards that pass
 * have key fields saved to cardPrefs and open BonusDistributeActivity with a CardInfo.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardInfo;
import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.ui.BonusDistributeActivity;

class CardUseClickListener
  implements View.OnClickListener
{
  final PriorityAdapter adapter;
  final double remainedValue;
  final CardPackage cardPackage;
  final Button button;

  CardUseClickListener(PriorityAdapter adapter, double remainedValue, CardPackage cardPackage, Button button)
  {
    this.adapter = adapter;
    this.remainedValue = remainedValue;
    this.cardPackage = cardPackage;
    this.button = button;
  }

  private void saveCardPrefs()
  {
    // Writes id, pin, use flag, description and ishome to the adapter's card preferences; commit
    // writes synchronously, before the next screen starts.
    SharedPreferences.Editor editor = this.adapter.cardPrefs.edit();
    editor.putString("cardId", this.cardPackage.getCardId());
    editor.putString("cardPin", this.cardPackage.getCardPin());
    editor.putString("useFlag", this.cardPackage.getUseFlag());
    editor.putString("description", this.cardPackage.getDescription());
    editor.putString("ishome", this.cardPackage.getIshome());
    editor.commit();
  }

  private void showDistributeDialog()
  {
    saveCardPrefs();
    Intent intent = new Intent(this.adapter.context, BonusDistributeActivity.class);
    // The CardInfo extra carries only id, pin and description; the use flag and ishome are saved
    // to the preferences alone.
    CardInfo cardInfo = new CardInfo();
    cardInfo.setCardId(this.cardPackage.getCardId());
    cardInfo.setCardPin(this.cardPackage.getCardPin());
    cardInfo.setDescription(this.cardPackage.getDescription());
    intent.putExtra("cardInfo", cardInfo);
    this.adapter.context.startActivity(intent);
  }

  @Override
  public void onClick(View v)
  {
    if (this.remainedValue > 0.0D)
    {
      // An issend of "0" blocks distribution even when value remains.
      if ("0".equals(this.cardPackage.getIssend()))
      {
        // The fixed colour -3555135 is applied with the disable, the same as on the no-value path
        // at the end.
        this.button.setTextColor(-3555135);
        this.button.setEnabled(false);
        return;
      }
      // A zero or negative selectedIndex skips the threshold check and goes straight to
      // distribution.
      if (this.adapter.selectedIndex > 0)
      {
        Log.i("dev.card", "remainedValue: " + this.remainedValue + "  minFlow:  " + this.adapter.selectedIndex);
        // selectedIndex is scaled by 1024 before the comparison. With selectedIndex 50 the
        // threshold is 51200, so a remaining value of 40000 shows the warning and 60000 proceeds.
        if (this.remainedValue < 1024 * this.adapter.selectedIndex)
        {
          Dialog warningDialog = new Dialog(this.adapter.context, R.style.alertdialog);
          warningDialog.setContentView(R.layout.alert_dialog_my_use);
          warningDialog.setCanceledOnTouchOutside(false);
          warningDialog.show();
          TextView titleView = (TextView)warningDialog.findViewById(R.id.dialog_title);
          TextView descView = (TextView)warningDialog.findViewById(R.id.dialog_desc);
          ((Button)warningDialog.findViewById(R.id.button_concel)).setVisibility(View.GONE);
          Button confirmButton = (Button)warningDialog.findViewById(R.id.button_confirm);
          titleView.setText("提示");
          SpannableString warningText = new SpannableString("亲,剩余流量不足" + this.adapter.selectedIndex + "M！");
          // The literal prefix is 8 characters long, so the span colours just the number. For 50
          // it covers offsets 8 to 10.
          warningText.setSpan(new ForegroundColorSpan(this.adapter.tintColor), 8, 8 + String.valueOf(this.adapter.selectedIndex).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          descView.setText(warningText);
          confirmButton.setOnClickListener(new CardUseDismissListener(this, warningDialog));
          return;
        }
        showDistributeDialog();
        return;
      }
      showDistributeDialog();
      return;
    }
    // A zero or negative remaining value disables the button with the same colour.
    this.button.setTextColor(-3555135);
    this.button.setEnabled(false);
  }
}
