/*
 * Advances the visible switch countdown by one tick per message, working through the activity's
 * countdown, timeLimitTip and switchImage fields.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SettingsCountdownHandler extends Handler
{

    final UCSetttingsActivity activity;

    SettingsCountdownHandler(UCSetttingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // The count is decremented and then clamped at 0. For example, a countdown of 3 shows 2,
        // then 1, then 0 and unlocks. A message arriving when it is already 0 keeps it at 0 and
        // runs the unlock step again.
        activity.countdown--;
        activity.countdown = activity.countdown < 0 ? 0 : activity.countdown;
        // 更新ui
        activity.timeLimitTip.setVisibility(View.VISIBLE);
        activity.timeLimitTip.setText("切换时间限制，剩余：" + activity.countdown + "秒");
        if (activity.countdown == 0)
        {// 还原ui lock
            if (2 == UCSetttingsActivity.switchState)
            {
                activity.timeLimitTip.setVisibility(View.VISIBLE);
                // arg1 carries the remaining count supplied by the sender; a value of 0 or below
                // shows timeLimitOver.
                int number = msg.arg1;
                if (number > 0)
                {
                    activity.timeLimitTip.setText(activity.timeLimitStart + number + activity.timeLimitEnd);
                }
                else
                {
                    activity.timeLimitTip.setText(activity.timeLimitOver);
                }
            }
            else
            {
                activity.timeLimitTip.setVisibility(View.VISIBLE);
                int number = msg.arg1;
                if (number > 0)
                {
                    activity.timeLimitTip.setText(activity.timeLimitStart + number + activity.timeLimitEnd);
                }
                else
                {
                    activity.timeLimitTip.setText(activity.timeLimitOver);
                }
            }
            activity.switchImage.setEnabled(true);
            // Removes the switch time that the switch handler writes under the same account key in
            // mobilePrefs.
            activity.mobilePrefs.edit().remove(activity.account + "ApnSwitchTime").commit();
        }
    }
}
