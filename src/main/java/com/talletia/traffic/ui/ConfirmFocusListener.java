/*
 * Shows newAgainClearButton when the watched view gains focus and hides it with GONE when focus is
 * lost; unlike INVISIBLE, GONE also frees the button's layout space.
 */
package com.talletia.traffic.ui;

import android.view.View;

class ConfirmFocusListener implements View.OnFocusChangeListener
{

    final UpdatePasswordActivity activity;

    ConfirmFocusListener(UpdatePasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (hasFocus)
        {
            activity.newAgainClearButton.setVisibility(View.VISIBLE);
        }
        else
        {
            activity.newAgainClearButton.setVisibility(View.GONE);
        }
    }
}
