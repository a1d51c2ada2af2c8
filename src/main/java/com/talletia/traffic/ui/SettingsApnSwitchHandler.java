/*
 * Reacts to the result of an APN query or switch request, delivered as an APNInfo in the message
 * object, with the request kind in what. Every message first dismisses the loading dialog. A null
 * result restores the switch and the remaining-count tip. A non-null result updates the count
 * stored under limitKey in limitPrefs and the APN view, and for switches also the bonus_card_use
 * flag and the switch time in mobilePrefs.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.talletia.traffic.beans.APNInfo;

class SettingsApnSwitchHandler extends Handler
{

    final UCSetttingsActivity activity;

    SettingsApnSwitchHandler(UCSetttingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // The dialog is dismissed before any branch, so it closes on success, on failure and on
        // unknown what values alike.
        LoadingDialog.getInstance(activity).dismissLoading();
        APNInfo info = (APNInfo)msg.obj;
        // A null object is treated as failure whatever what holds. The tip then shows the
        // remaining count, or timeLimitOver when the count is 0 or negative.
        if (info == null)
        {
            Toast.makeText(activity, activity.requestFailedTip, Toast.LENGTH_SHORT).show();
            activity.switchImage.setEnabled(true);
            activity.countdown = 0;

            int number = activity.getRemainingCount();

            if (number > 0)
            {
                activity.timeLimitTip.setText(activity.timeLimitStart + number + activity.timeLimitEnd);
            }
            else
            {
                activity.timeLimitTip.setText(activity.timeLimitOver);
            }
            return;
        }
        else
        {
            switch (msg.what)
            {
            // This is the query result. On rltCode 0 the view shows the returned APN type; any
            // other code shows the description and closes the activity.
            case 0:
                if (info != null)
                {
                    if (info.getRltCode() == 0)
                    {
                        try
                        {
                            // The transaction id is parsed as an int and stored as the count. A
                            // non-numeric or null id throws, is logged, and leaves the earlier
                            // stored value in place.
                            activity.limitPrefs.edit().putInt(activity.limitKey, Integer.parseInt(info.getTransactionId()))
                                    .commit();
                        }
                        catch (Exception e)
                        {
                            Log.d("apn.dev", e.getMessage(), e);
                        }
                        // 查询当前apn类型
                        activity.updateApnView(info.getApnType());
                        break;
                    }
                    else
                    {
                        Toast.makeText(activity, info.getDescription(), Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }
                }
                break;
            // This is a switch request. The count is refreshed whatever the outcome, but the view
            // and bonus_card_use change only on rltCode 0.
            case 1:
                if (info != null)
                {// 刷新使用次数
                    try
                    {
                        activity.limitPrefs.edit().putInt(activity.limitKey, Integer.parseInt(info.getTransactionId()))
                                .commit();
                    }
                    catch (Exception e)
                    {
                        Log.d("apn.dev", e.getMessage(), e);
                    }
                }
                if (info.getRltCode() == 0)
                {// 切换成功
                    activity.updateApnView(2);
                    activity.mobilePrefs.edit().putBoolean("bonus_card_use", true).commit();

                }
                else
                {
                    Toast.makeText(activity, info.getDescription(), Toast.LENGTH_SHORT).show();
                }

                // 保存切换时间
                long redSwitchTime = System.currentTimeMillis();
                // The switch time is written even when the switch failed. It is keyed by account,
                // so each account keeps its own time.
                activity.mobilePrefs.edit().putLong(activity.account + "ApnSwitchTime", redSwitchTime)
                        .commit();

                break;
            // This mirrors case 1 for the opposite switch: success shows APN type 1 and clears
            // bonus_card_use.
            case 2:
                if (info != null)
                {// 刷新使用次数
                    try
                    {
                        activity.limitPrefs.edit().putInt(activity.limitKey, Integer.parseInt(info.getTransactionId()))
                                .commit();
                    }
                    catch (Exception e)
                    {
                        Log.d("apn.dev", e.getMessage(), e);
                    }
                }
                if (info.getRltCode() == 0)
                {// 切换成功
                    activity.updateApnView(1);
                    activity.mobilePrefs.edit().putBoolean("bonus_card_use", false).commit();

                }
                else
                {
                    Toast.makeText(activity, info.getDescription(), Toast.LENGTH_SHORT).show();
                }

                // 保存切换时间
                long blueSwitchTime = System.currentTimeMillis();
                activity.mobilePrefs.edit().putLong(activity.account + "ApnSwitchTime", blueSwitchTime)
                        .commit();
                break;
            // Unknown what values do nothing beyond the dialog dismissal above.
            default:
                break;
            }
        }

    }

}
