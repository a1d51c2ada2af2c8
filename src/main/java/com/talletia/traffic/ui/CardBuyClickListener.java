/*
 * Click handler for a card's buy button. A logged-in user starts payment verification for that
 * card type. Anyone else sees a short toast asking them to log in and is sent to LoginActivity.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.CardPayController;

class CardBuyClickListener implements android.view.View.OnClickListener {
   final BuyerBonusCardAdapter adapter;
   final CardType cardType;

   CardBuyClickListener(BuyerBonusCardAdapter adapter, CardType cardType) {
      this.adapter = adapter;
      this.cardType = cardType;
   }

   @Override
   public void onClick(View view) {
      if(ActivityStack.getInstance().isLoggedIn()) {
         (new CardPayController(this.adapter.activity, this.cardType)).startVerification();
      } else {
         // Duration 0 is Toast.LENGTH_SHORT.
         Toast.makeText(this.adapter.activity, "您还没有登录，请先登录一下吧~", 0).show();
         this.adapter.activity.startActivity(new Intent(this.adapter.activity, LoginActivity.class));
      }

   }
}
