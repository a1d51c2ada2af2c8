/*
 * Posts one message per second to resultHandler, each carrying the current remaining count in
 * arg1, until countdown is no longer positive.
 */
package com.talletia.traffic.ui;

import android.os.Message;

class SettingsCountdownRunnable implements Runnable
{

    final UCSetttingsActivity activity;

    SettingsCountdownRunnable(UCSetttingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // The loop never changes countdown itself, so it ends only when other code lowers it to 0
        // or less. An interrupted sleep is printed and the loop carries on.
        while (activity.countdown > 0)
        {

            try
            {
                //更新次数ui
                Message msg = activity.resultHandler.obtainMessage();
                msg.arg1 = activity.getRemainingCount();
                activity.resultHandler.sendMessage(msg);

                Thread.sleep(1000);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
