/*
 * Starts a new CardTypeRechargeThread on every click, so repeated clicks run separate purchase
 * requests at the same time.
 */
package com.talletia.traffic.ui;

import android.view.View;

class CardTypeRechargeClickListener
    implements android.view.View.OnClickListener
{
    final MainActivity mainActivity;

    CardTypeRechargeClickListener(MainActivity mainactivity)
    {
        mainActivity = mainactivity;
    }

    @Override
    public void onClick(View view)
    {
        (new CardTypeRechargeThread(this)).start();
    }
}
