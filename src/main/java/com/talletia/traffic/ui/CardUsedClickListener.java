/*
 * Starts a new CardUsedQueryThread on every click, so repeated clicks run separate queries at the
 * same time.
 */
package com.talletia.traffic.ui;

import android.view.View;

class CardUsedClickListener
    implements android.view.View.OnClickListener
{
    final MainActivity mainActivity;

    CardUsedClickListener(MainActivity mainactivity)
    {
        mainActivity = mainactivity;
    }

    @Override
    public void onClick(View view)
    {
        (new CardUsedQueryThread(this)).start();
    }
}
