/*
 * Dismisses the dialog first and then calls the activity's onFinished, so the dialog is already
 * closed when onFinished runs.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Listener of the splash dialog.
 */
class SplashDialogClickListener implements View.OnClickListener
{

    final Dialog dialog;

    final SplashActivity activity;

    SplashDialogClickListener(SplashActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
        activity.onFinished();
    }
}
