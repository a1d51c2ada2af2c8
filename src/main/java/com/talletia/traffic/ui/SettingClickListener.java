/*
 * Routes clicks on the settings screen by view id: back, opening BonusHomeFragmentActivity and
 * closing this screen, or starting the one-tap APN switch. Any other id is ignored.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;

class SettingClickListener implements View.OnClickListener
{

    final UCSetttingsActivity activity;

    SettingClickListener(UCSetttingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.img_settings_back:
            activity.onBackPressed();
            break;
        case R.id.setting_rl_boss0_btn:
            Intent intent = new Intent(activity, BonusHomeFragmentActivity.class);
            intent.putExtra("TAG", "UC_Settings");
            activity.startActivity(intent);

            // The loading dialog is dismissed and this activity finished only after the new
            // activity has been started.
            LoadingDialog.getInstance(activity).dismiss();
            activity.finish();
            break;
        case R.id.setting_state_img_switch://一键切换
            // The switch is refused once the count stored under limitKey reaches 6. A missing
            // entry reads as 0, so a stored 5 still allows a switch; this listener only reads the
            // count and never writes it.
            int number = activity.limitPrefs.getInt(activity.limitKey, 0);
            if (number >= 6)
            {
                Toast.makeText(activity, "请求套餐切换次数已超限，明天再试吧~", Toast.LENGTH_LONG).show();
            }
            else
            {
                LoadingDialog.getInstance(activity).initLoadingWithText("切换中...");
                activity.switchImage.setEnabled(false);
                // Before the request thread starts, the switch is disabled and a countdown from
                // 121 begins on its own thread.
                activity.countdown = 121;
                activity.countdownTask = new SettingsCountdownRunnable(activity);
                activity.countdownThread = new Thread(activity.countdownTask);
                activity.countdownThread.start();

                new Thread(new ApnSwitchRunnable(this)).start();
            }
            break;
        default:
            break;
        }

    }
}
