/*
 * Clears newAgainInput, the repeat-new-password input of UpdatePasswordActivity, by setting its
 * text to the empty string.
 */
package com.talletia.traffic.ui;

import android.view.View;

class ClearConfirmListener implements View.OnClickListener
{

    final UpdatePasswordActivity activity;

    ClearConfirmListener(UpdatePasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.newAgainInput.setText("");
    }
}
