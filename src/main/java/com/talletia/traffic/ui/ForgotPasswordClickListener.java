/*
 * Opens PasswordFindActivity on click. The current phone field text is passed as the
 * "mobileNumber" extra, untrimmed and possibly empty.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.view.View;

class ForgotPasswordClickListener
    implements android.view.View.OnClickListener
{
    final LoginActivity loginActivity;

    ForgotPasswordClickListener(LoginActivity loginactivity)
    {
        loginActivity = loginactivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(loginActivity, PasswordFindActivity.class);
        intent.putExtra("mobileNumber", loginActivity.mobileNumberInput.getText().toString());
        loginActivity.startActivity(intent);
    }
}
