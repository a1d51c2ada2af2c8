/*
 * Finishes the given UpdatePasswordActivity whenever the view this listener is attached to is
 * clicked.
 */
package com.talletia.traffic.ui;

import android.view.View;

class UpdatePasswordBackListener implements View.OnClickListener
{

    final UpdatePasswordActivity activity;

    UpdatePasswordBackListener(UpdatePasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
