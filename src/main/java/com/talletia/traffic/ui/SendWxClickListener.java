/*
 * Starts a send from the share dialog like SendClickListener, but sets sending to false. It takes
 * the share title as pendingText. An empty title becomes the default title string, the dialog is
 * closed and distribute is called; otherwise verify is called. isDoubleClick blocks both paths on
 * a repeated tap.
 */
package com.talletia.traffic.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.talletia.traffic.R;

class SendWxClickListener implements View.OnClickListener
{
    final BonusDistributeActivity activity;

    SendWxClickListener(BonusDistributeActivity distributeActivity)
    {
        activity = distributeActivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.sending = false;
        activity.pendingText = activity.shareTitle.getText().toString();
        Log.i("luzx", "onClick:");
        if (TextUtils.isEmpty(activity.pendingText))
        {
            activity.pendingText = activity.getResourceString(
                    R.string.send_bonus_wx_title);
            activity.shareDialog.dismiss();

            if (!activity.isDoubleClick())
            {
                activity.distribute();
            }
        }
        else if (!activity.isDoubleClick())
        {
            activity.verify();
        }
    }
}
