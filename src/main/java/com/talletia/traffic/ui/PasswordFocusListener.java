/*
 * Sets the login activity's passwordClearButton to VISIBLE while the watched view has focus, and
 * to GONE, taking no layout space, once focus is lost.
 */
package com.talletia.traffic.ui;

import android.view.View;

class PasswordFocusListener
    implements android.view.View.OnFocusChangeListener
{
    final LoginActivity loginActivity;

    PasswordFocusListener(LoginActivity loginactivity)
    {
        loginActivity = loginactivity;
    }

    @Override
    public void onFocusChange(View view, boolean flag)
    {
        if (flag)
        {
            loginActivity.passwordClearButton.setVisibility(View.VISIBLE);
        } else
        {
            loginActivity.passwordClearButton.setVisibility(View.GONE);
        }
    }
}
