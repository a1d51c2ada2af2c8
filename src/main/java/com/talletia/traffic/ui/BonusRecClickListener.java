/*
 * Opens BonusRecActivity from the main activity on each click, with no extras attached to the
 * intent.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.view.View;

class BonusRecClickListener
    implements android.view.View.OnClickListener
{
    final MainActivity mainActivity;

    BonusRecClickListener(MainActivity mainactivity)
    {
        mainActivity = mainactivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(mainActivity, BonusRecActivity.class);
        mainActivity.startActivity(intent);
    }
}
