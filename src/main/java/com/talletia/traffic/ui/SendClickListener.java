/*
 * Starts a send from the share dialog with sending set to true and the share title as pendingText.
 * An empty title is replaced by the default title string, the dialog is closed and distribute is
 * called. A non-empty title goes to verify instead. isDoubleClick blocks both paths on a repeated
 * tap.
 */
package com.talletia.traffic.ui;

import android.text.TextUtils;
import android.view.View;

import com.talletia.traffic.R;

class SendClickListener implements View.OnClickListener
{
    final BonusDistributeActivity activity;

    SendClickListener(BonusDistributeActivity distributeActivity)
    {
        activity = distributeActivity;
    }

    @Override
    public void onClick(View view)
    {
        // SendWxClickListener follows the same path but sets this flag to false.
        activity.sending = true;
        activity.pendingText = activity.shareTitle.getText().toString();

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
