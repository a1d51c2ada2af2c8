/*
 * Empties the login activity's phone number field on click and leaves the password field as it is.
 */
package com.talletia.traffic.ui;

import android.view.View;

class ClearPhoneListener
    implements android.view.View.OnClickListener
{
    final LoginActivity loginActivity;

    ClearPhoneListener(LoginActivity loginactivity)
    {
        loginActivity = loginactivity;
    }

    @Override
    public void onClick(View view)
    {
        loginActivity.mobileNumberInput.setText("");
    }
}
