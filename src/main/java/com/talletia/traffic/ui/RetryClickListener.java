/*
 * Confirm button of the error dialog: it calls updateCallback.retry() and then dismisses the
 * dialog, so updateCallback must already be set.
 */
package com.talletia.traffic.ui;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener
{
    final IncrementUpdater outer;
    
    RetryClickListener(IncrementUpdater updater)
    {
        outer = updater;
    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        outer.updateCallback.retry();
        dialog.dismiss();
    }
}
