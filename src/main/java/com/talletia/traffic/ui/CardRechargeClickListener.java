/*
 * Starts a new CardRechargeThread on every click, so repeated clicks run separate requests at the
 * same time.
 */
package com.talletia.traffic.ui;

import android.view.View;

class CardRechargeClickListener
    implements android.view.View.OnClickListener
{
    final MainActivity mainActivity;

    CardRechargeClickListener(MainActivity mainactivity)
    {
        mainActivity = mainactivity;
    }

    @Override
    public void onClick(View view)
    {
        (new CardRechargeThread(this)).start();
    }
}
