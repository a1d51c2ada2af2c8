/*
 * Sets the login activity's mobileClearButton to VISIBLE while the watched view has focus, and to
 * GONE, taking no layout space, once focus is lost.
 */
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
            loginActivity.mobileClearButton.setVisibility(View.VISIBLE);
        } else
        {
            loginActivity.mobileClearButton.setVisibility(View.GONE);
        }
    }
}
