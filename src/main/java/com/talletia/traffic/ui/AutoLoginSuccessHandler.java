/*
 * Completes a successful background auto-login on the handler's thread. For message code 4 it
 * saves the login flags, phone number, password and current time to the shared preferences, and
 * resets LoginActivity.autoLoginDone. It then runs the pending callbacks in
 * LoginActivity.activityStack and empties the stack. Finally it either opens the sign-agreement
 * screen or starts the location and traffic services, depending on the response's sign flag. Any
 * other message code is ignored.
 */
package com.talletia.traffic.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talletia.traffic.aoi.AoiManager;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.service.TrafficEventService;
import com.talletia.traffic.util.NotificationHelper;
import com.talletia.traffic.util.TaskCallback;

final class AutoLoginSuccessHandler extends Handler
{
    final Activity activity;
    final String mobileNumber;
    final String password;
    final SharedPreferences preferences;

     /**
      * Stores the preferences, phone number, password and activity that handleMessage uses. The
      * password is later saved exactly as it is passed in here.
      */
     AutoLoginSuccessHandler(SharedPreferences sharedpreferences, String s, String s1, Activity activity1)
    {
        preferences = sharedpreferences;
        mobileNumber = s;
        password = s1;
        activity = activity1;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 4:
            preferences.edit().putBoolean("SavePasswordCK", true).commit();
            preferences.edit().putBoolean("AutoLoginCK", true).commit();
            preferences.edit().putString("MobileNumber", mobileNumber).commit();
            preferences.edit().putString("AutoPassword", password).commit();
            // The saved login time is in epoch milliseconds, from System.currentTimeMillis.
            preferences.edit().putLong("loginTime", System.currentTimeMillis()).commit();
            LoginActivity.autoLoginDone = false;
            Log.i("dev.alpha", "\u81EA\u52A8\u767B\u5F55\u6210\u529F \u8FDB\u884C\u56DE\u8C03\u66F4\u65B0\u6570\u636E");
            // Every queued callback gets onFinish before the stack is cleared, so each one runs
            // once and is not run again on a later success.
            for (TaskCallback callback : LoginActivity.activityStack)
            {
                Log.i("dev.alpha", "\u81EA\u52A8\u767B\u5F55\u6210\u529F \u8FDB\u884C\u56DE\u8C03" + callback + "\u66F4\u65B0\u6570\u636E");
                callback.onFinish();
            }

            LoginActivity.activityStack.clear();
            // message.obj must be a ResponseInfo. A sign flag of "0" sends the user to
            // UserSignActivity in MODE_THIRD instead of starting services. Any other value,
            // including null, takes the else branch.
            if("0".equals(((ResponseInfo)message.obj).getSignflag())){
                Intent intent = new Intent(activity,UserSignActivity.class);
                intent.putExtra("IntentFlag", UserSignActivity.MODE_THIRD);
                activity.startActivity(intent);
            }else{
                BonusHomeFragmentActivity.isVisible=true;
                AoiManager.init(activity, mobileNumber, (new NotificationHelper(activity)).handler);
                activity.startService(new Intent(activity, TrafficEventService.class));
            }
            break;

        default:
            break;
        }
    }
}
