/*
 * Handles a tap on a buy button for one CardType. Repeated taps are throttled. A user who is not
 * logged in is sent to the login screen; otherwise payment verification starts through
 * CardPayController.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.ui.LoginActivity;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.CardPayController;

class BuyClickListener implements android.view.View.OnClickListener
{
	final BonusBuyAdapter owner;
	final CardType cardType;  

	BuyClickListener(BonusBuyAdapter bonusbuyadapter, CardType cardtype)
	{
		owner = bonusbuyadapter;
		cardType = cardtype;
	}

	public void onClick(View view)
	{
		// isDoubleClick is evaluated first, so every accepted tap moves the shared timestamp, even
		// when a login is already in progress and nothing else happens.
		if (!BonusBuyAdapter.isDoubleClick() && !ActivityStack.getInstance().isLoggingIn(owner.context))
		{
		   if(!ActivityStack.getInstance().isLoggedIn()){

			   Toast.makeText(owner.context, "亲，先来这登录，然后再去购买吧~", 1).show();
			   ActivityStack.getInstance().logout();
		       // The AutoLoginCK flag is written with commit, so it is stored before LoginActivity
		       // starts.
		       owner.context.getSharedPreferences("traffic_bonus_mobile", 0).edit().putBoolean("AutoLoginCK", false).commit();
		       Intent intent = new Intent(owner.context, LoginActivity.class);
		       intent.putExtra("BonusBuyActivity", true);
		       intent.putExtra("BonusBuyActivityReq", 0);
		       owner.context.startActivity(intent);
			   		   
		   }else{
			   // The adapter's context is cast to Activity here, so BonusBuyAdapter must be built
			   // with an Activity.
			   CardPayController cardController = new CardPayController((Activity)owner.context, cardType);
		        cardController.startVerification();		   
		   }
		}
	}
}
