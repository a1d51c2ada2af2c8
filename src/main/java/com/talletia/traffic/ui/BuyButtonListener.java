/*
 * Handles the buy button for one card type in a CardTypeAdapter row. A click during a login does
 * nothing. A logged-out user gets a toast, auto-login is switched off and LoginActivity opens with
 * an ActsLaborDayActivity flag. A logged-in user sees a loading dialog while a PurchaseThread
 * checks the purchase and reports to the activity's buyHandler.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.bonus.PhoneNumberFormatter;
import com.talletia.traffic.util.ActivityStack;

class BuyButtonListener implements View.OnClickListener
    {
        final CardTypeAdapter adapter;

        final CardType cardType;

        BuyButtonListener(CardTypeAdapter cardTypeAdapter, CardType ct)
        {
            adapter = cardTypeAdapter;
            cardType = ct;
        }

        @Override
        public void onClick(View v)
        {
            // While a login is in progress, the click does nothing here.
            boolean unavailable = ActivityStack.getInstance().isLoggingIn(adapter.activity);
            if (!unavailable)
            {
                if (!ActivityStack.getInstance().isLoggedIn())
                {
                    Toast.makeText(adapter.activity,"亲，先来这登录，然后再去购买吧~", Toast.LENGTH_LONG)
                            .show();
                    // The session is cleared and AutoLoginCK in "traffic_bonus_mobile" is set to
                    // false before the login screen opens; commit() writes the flag synchronously.
                    ActivityStack.getInstance().logout();
                    adapter.activity.getSharedPreferences("traffic_bonus_mobile", 0).edit()
                            .putBoolean("AutoLoginCK", false).commit();
                    Intent intent = new Intent(adapter.activity, LoginActivity.class);
                    intent.putExtra("ActsLaborDayActivity", true);
                    adapter.activity.startActivity(intent);
                }
                else
                {
                    // The formatter's current value becomes the token that PurchaseThread sends to
                    // checkBuyCard.
                    String p = PhoneNumberFormatter.getInstance().getValue();
                    LoadingDialog.getInstance(adapter.activity).initLoadingWithText("请稍后...");
                    PurchaseThread thread = new PurchaseThread(this, p);
                    thread.start();
                }
            }
        }
    }
