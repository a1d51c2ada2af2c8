/*
 * Empties the login activity's password field on click and leaves the phone number field as it is.
 */
package com.talletia.traffic.ui;

import android.view.View;

class ClearPasswordListener
    implements android.view.View.OnClickListener
{
    final LoginActivity loginActivity;

    ClearPasswordListener(LoginActivity loginactivity)
    {
        loginActivity = loginactivity;
    }

    @Override
    public void onClick(View view)
    {
        loginActivity.passwordInput.setText("");
    }
}
