/*
 * Clears oldPasswordInput, the old-password input of UpdatePasswordActivity, by setting its text
 * to the empty string.
 */
package com.talletia.traffic.ui;

import android.view.View;

class ClearOldPasswordListener implements View.OnClickListener
{

    final UpdatePasswordActivity activity;

    ClearOldPasswordListener(UpdatePasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.oldPasswordInput.setText("");
    }
}
