package com.talletia.traffic.ui;

import android.content.DialogInterface;
import android.os.Process;

import com.talletia.traffic.util.ActivityStack;

/**
 * Negative button of the update dialog. It reads "quit" with forceUpdate set, and then the whole
 * app ends; otherwise it reads "next time" and control goes back through exitHandler.
 */
class QuitOnClickListener implements DialogInterface.OnClickListener
{
    final IncrementUpdater outer;

    QuitOnClickListener(IncrementUpdater updater)
    {
        outer = updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        if (!outer.forceUpdate)
        {
            outer.exitHandler
                    .onFinished();
        }
        else
        {
            ActivityStack.getInstance().exitApp();
            // The process is killed only after the activity stack has been told to exit.
            Process.killProcess(Process.myPid());
        }
    }
}
