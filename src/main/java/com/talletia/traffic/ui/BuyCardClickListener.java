/*
 * From the bonus list, opens the pay-type dialog for a card when LoginManager reports a login.
 * Otherwise it shows a toast and starts LoginActivity from the activity's context.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.bonus.LoginManager;
import com.talletia.traffic.bonus.OrderPayManager;

class BuyCardClickListener implements View.OnClickListener
{
    final BonusListActivity bonusActivity;

    final CardType cardType;

    BuyCardClickListener(BonusListActivity activity, CardType card)
    {
        bonusActivity = activity;
        cardType = card;
    }

    @Override
    public void onClick(View v)
    {
        if (LoginManager.getInstance().isLoggedIn())
        {
            // An empty argument array is passed here, whereas the labor-day purchase passes 14.
            new OrderPayManager(bonusActivity.context, cardType).showPayTypeDialog(new Object[0]);
        }
        else
        {
            Toast.makeText(bonusActivity.context, "您还没有登录，请先登录一下吧~", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(bonusActivity.context, LoginActivity.class);
            bonusActivity.context.startActivity(intent);
        }
    }
}
