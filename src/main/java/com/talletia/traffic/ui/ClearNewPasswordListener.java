/*
 * Clears newPasswordInput, the new-password input of UpdatePasswordActivity, by setting its text
 * to the empty string.
 */
package com.talletia.traffic.ui;

import android.view.View;

class ClearNewPasswordListener implements View.OnClickListener
{

    final UpdatePasswordActivity activity;

    ClearNewPasswordListener(UpdatePasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.newPasswordInput.setText("");
    }
}
