/*
 * Decides whether a card may be used right away. When owner.itemIndex is positive, remainedValue
 * is compared with itemIndex * 1024, so an itemIndex of 50 sets a threshold of 51200. Below that
 * threshold, a one-button warning dialog names the missing amount. At or above it, or when
 * itemIndex is 0 or less, the card's fields are written to owner.preferences and
 * BonusDistributeActivity is started with a CardInfo.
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

/**
 * Handles the use-card button. If remaining traffic is below owner.itemIndex it shows a warning;
 * otherwise it saves the card and opens BonusDistributeActivity.
 */
class UseCardClickListener implements View.OnClickListener {
   final Dialog dialog;
   final CardPackage cardPackage;
   final double remainedValue;
   final CardPackageOpsAdapter owner;

   UseCardClickListener(final CardPackageOpsAdapter owner, Dialog dialog, double remainedValue, CardPackage cardPackage) {
      this.owner = owner;
      this.dialog = dialog;
      this.remainedValue = remainedValue;
      this.cardPackage = cardPackage;
   }

   /**
    * Saves first, then passes the id, pin and description in a CardInfo under the extra
    * "cardInfo".
    */
   private void openDistributeActivity() {
      this.saveCardInfo();
      Intent intent = new Intent(this.owner.context, BonusDistributeActivity.class);
      CardInfo info = new CardInfo();
      info.setCardId(this.cardPackage.getCardId());
      info.setCardPin(this.cardPackage.getCardPin());
      info.setDescription(this.cardPackage.getDescription());
      intent.putExtra("cardInfo", info);
      this.owner.context.startActivity(intent);
   }

   /**
    * Writes five card fields to owner.preferences with commit, which completes the write before
    * openDistributeActivity starts the activity.
    */
   private void saveCardInfo() {
      SharedPreferences.Editor editor = this.owner.preferences.edit();
      editor.putString("cardId", this.cardPackage.getCardId());
      editor.putString("cardPin", this.cardPackage.getCardPin());
      editor.putString("useFlag", this.cardPackage.getUseFlag());
      editor.putString("description", this.cardPackage.getDescription());
      editor.putString("ishome", this.cardPackage.getIshome());
      editor.commit();
   }

   @Override
   public void onClick(View view) {
      // The calling dialog closes on every path, before any warning appears.
      this.dialog.dismiss();
      if (this.owner.itemIndex > 0) {
         Log.i("hao.sun", "remainedValue: " + this.remainedValue + "  minFlow:  " + this.owner.itemIndex);
         if (this.remainedValue < (double)(this.owner.itemIndex * 1024)) {
            Dialog warningDialog = new Dialog(this.owner.context, R.style.alertdialog);
            warningDialog.setContentView(R.layout.alert_dialog_my_use);
            warningDialog.setCanceledOnTouchOutside(false);
            warningDialog.show();
            TextView titleView = (TextView)warningDialog.findViewById(R.id.dialog_title);
            TextView descView = (TextView)warningDialog.findViewById(R.id.dialog_desc);
            Button cancelButton = (Button)warningDialog.findViewById(R.id.button_concel);
            ((Button)warningDialog.findViewById(R.id.button_confirm)).setOnClickListener(new WarningDismissListener(this, warningDialog));
            // The warning offers only the confirm button.
            cancelButton.setVisibility(View.GONE);
            titleView.setText("提示");
            SpannableString text = new SpannableString("亲,剩余流量不足" + this.owner.itemIndex + "M！");
            // The prefix "亲,剩余流量不足" is 8 characters long, so the span covers exactly the digits of
            // itemIndex; for example, 50 colors characters 8 and 9.
            text.setSpan(new ForegroundColorSpan(this.owner.highlightColor), 8, 8 + String.valueOf(this.owner.itemIndex).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descView.setText(text);
         } else {
            this.openDistributeActivity();
         }
      } else {
         this.openDistributeActivity();
      }

   }
}
