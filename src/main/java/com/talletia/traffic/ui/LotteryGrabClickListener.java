/*
 * Starts a wheel spin from a tap while the activity is not busy, ignoring taps that come too soon
 * after the last accepted one.
 */
package com.talletia.traffic.ui;

import android.util.Log;
import android.view.View;

import com.talletia.traffic.bonus.ClickThrottle;

class LotteryGrabClickListener implements View.OnClickListener{
    final ActsLotteryActivity activity;

    LotteryGrabClickListener(ActsLotteryActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Log.i(activity.tag, "ActsLotteryActivity-->grabBtnCentre setOnClickListener");
        if (!activity.isBusy())
        {
            // 防止快速重复点击
            if (ClickThrottle.isFastClick(activity.lastClickTime))
            {
                return;
            }
            // The time is updated only for accepted taps, so throttled taps do not extend the
            // wait.
            activity.lastClickTime = System.currentTimeMillis();
            // Math.random() is below 1, so count runs from 0 to 5 and picks one of the first six
            // randomLaps entries, spun with extra 0.
            int count = (int) (Math.random() * 6);
            activity.spin(activity.randomLaps[count], 0);
        }
    }
}
