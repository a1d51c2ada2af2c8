/*
 * Starts a new QueryCardThread on every click, so repeated clicks run separate queries at the same
 * time.
 */
package com.talletia.traffic.ui;

import android.view.View;

class QueryCardClickListener
    implements android.view.View.OnClickListener
{
    final MainActivity mainActivity;

    QueryCardClickListener(MainActivity mainactivity)
    {
        mainActivity = mainactivity;
    }

    @Override
    public void onClick(View view)
    {
        (new QueryCardThread(this)).start();
    }
}
