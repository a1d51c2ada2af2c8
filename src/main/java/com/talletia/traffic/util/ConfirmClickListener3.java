/*
 * Handles the overlay's confirm button. It optionally whitelists the reported process and removes
 * the overlay. It then schedules this app's home activity to open on tab 3 through an immediate
 * alarm, and one second later asks the system to kill the reported package's background processes
 * through KillProcessTask.
 */
package com.talletia.traffic.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.talletia.traffic.ui.BonusHomeFragmentActivity;

class ConfirmClickListener3 implements View.OnClickListener {
    private final HijackDetector owner;
    private final CheckBox checkBox;
    private final String appName;
    /**
     * KillProcessTask reads this field directly, so it must stay visible within the package.
     */
    final String processName;
    private final WindowManager windowManager;
    private final View view;

    ConfirmClickListener3(HijackDetector owner, CheckBox obj, String appName, String processName, WindowManager
            windowManager, View view) {
        this.owner = owner;
        this.checkBox = obj;
        this.appName = appName;
        this.processName = processName;
        this.windowManager = windowManager;
        this.view = view;
    }

    public void onClick(View view1) {
        // 如果点击确定,killprocess
        // 并且 重新登录 , intent home_tab_set = 3
        if (checkBox.isChecked()) {
            owner.updateWhitelist(true, appName, processName);
        }
        windowManager.removeView(view);

        Intent i = new Intent(HijackDetector.appContext.getApplicationContext(),
                BonusHomeFragmentActivity.class);
        i.putExtra("home_tab_set", 3);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT replaces the extras of any matching existing PendingIntent, so
        // home_tab_set is 3; newer Android releases require an explicit mutability flag such as
        // FLAG_IMMUTABLE.
        PendingIntent pi = PendingIntent.getActivity(HijackDetector.appContext.getApplicationContext(), 0, i,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mAlarmManager = (AlarmManager) HijackDetector.appContext.getApplicationContext().getSystemService
                (Context.ALARM_SERVICE);
        // The trigger time is the current wall-clock time, so the alarm is due at once; RTC does
        // not wake a sleeping device.
        mAlarmManager.set(AlarmManager.RTC, System.currentTimeMillis(), pi);
        // new Handler() binds to the calling thread's looper, which for a click callback is the UI
        // thread, so the kill runs there about 1000 ms after the click.
        Handler workHandler = new Handler();
        workHandler.postDelayed(new KillProcessTask(this), 1000);
    }
}
