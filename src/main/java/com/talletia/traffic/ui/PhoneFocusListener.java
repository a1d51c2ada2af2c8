package com.talletia.traffic.ui;

import android.view.View;

class PhoneFocusListener
    implements android.view.View.OnFocusChangeListener
{
    final LoginActivity loginActivity;

    PhoneFocusListener(LoginActivity loginactivity)
    {
        loginActivity = loginactivity;
    }

    @Override
    public void onFocusChange(View view, boolean flag)
    {
        if (flag)
        {
            loginActivity.mobileClearButton.setVisibility(0);
        } else
        {
            loginActivity.mobileClearButton.setVisibility(8);
        }
    }
}
