/*
 * Shows newClearButton when the watched view gains focus and hides it with GONE when focus is
 * lost; unlike INVISIBLE, GONE also frees the button's layout space.
 */
package com.talletia.traffic.ui;

import android.view.View;

class NewPasswordFocusListener implements View.OnFocusChangeListener
{

    final UpdatePasswordActivity activity;

    NewPasswordFocusListener(UpdatePasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (hasFocus)
        {
            activity.newClearButton.setVisibility(View.VISIBLE);
        }
        else
        {
            activity.newClearButton.setVisibility(View.GONE);
        }

    }
}
