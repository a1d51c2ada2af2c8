/*
 * Reacts to a checked-state change by unchecking the login activity's autoLoginBox when the
 * watched button becomes unchecked. Checking it does nothing.
 */
package com.talletia.traffic.ui;

import android.widget.CompoundButton;

class AutoLoginCheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final LoginActivity loginActivity;

    AutoLoginCheckListener(LoginActivity loginactivity)
    {
        loginActivity = loginactivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        // Only the unchecked transition is acted on, so a true flag leaves both boxes untouched.
        if (!flag)
        {
            loginActivity.autoLoginBox.setChecked(false);
        }
    }
}
