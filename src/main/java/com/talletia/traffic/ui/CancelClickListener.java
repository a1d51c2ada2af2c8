/*
 * Positive button of the SD card error dialog: it dismisses the dialog and then ends the whole app
 * through ActivityStack, so there is no way back into the update.
 */
package com.talletia.traffic.ui;

import android.content.DialogInterface;

import com.talletia.traffic.util.ActivityStack;

class CancelClickListener implements DialogInterface.OnClickListener
{
    final IncrementUpdater outer;

    CancelClickListener(IncrementUpdater updater)
    {
        outer = updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        ActivityStack.getInstance().exitApp();
    }
}
