/*
 * When the watched button becomes checked, also checks the login activity's savePasswordBox.
 * Unchecking is ignored.
 */
package com.talletia.traffic.ui;

import android.widget.CompoundButton;

class SavePasswordCheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final LoginActivity loginActivity;

    SavePasswordCheckListener(LoginActivity loginactivity)
    {
        loginActivity = loginactivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        if (flag)
        {
            loginActivity.savePasswordBox.setChecked(flag);
        }
    }
}
