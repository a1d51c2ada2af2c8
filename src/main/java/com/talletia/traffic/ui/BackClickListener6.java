package com.talletia.traffic.ui;

import android.view.View;

class BackClickListener6 implements View.OnClickListener
{

    final UpdatePasswordActivity activity;

    BackClickListener6(UpdatePasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
