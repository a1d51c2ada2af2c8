/*
 * Shows the settings screen for an APN switch and limits how often it can be used. On each resume
 * it deletes stored use counts that are not dated today and starts a query thread behind a loading
 * dialog. It also restores a lockout countdown of up to 121 seconds from the account's last switch
 * time. updateApnView picks the layout for a status code and shows how many of six daily uses
 * remain. The handler and listener objects are built with this activity, so they can reach its
 * non-private fields, such as countdown, switchImage and limitPrefs. onPause stops the countdown
 * thread, and onBackPressed can reopen the home screen.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Set;

public class UCSetttingsActivity extends BaseActivity
{

    /**
     * 修改流量钱包设置页面时，需通知刷新流量页面
     */
    private boolean needRefresh;

    /**
     * Boss0提示可用次数文本
     */
    String timeLimitStart; // 提示-1

    /**
     * Appended after the remaining count, so with timeLimitStart the tip reads start text, then
     * the number, then this text.
     */
    String timeLimitEnd; // 提示-2

    String timeLimitOver; // 提示-3

    /**
     * Today's key for the current account: the account, "u", the year, "y", the unpadded 1-based
     * month, "m", the day and "d". Set only by cleanExpiredKeys, so it is null until the first
     * onResume.
     */
    String limitKey;

    /**
     * 是否给Boss0设置页面标识，boss0Layout显示，switchLayout不显示
     */
    private RelativeLayout boss0Layout;

    private Button boss0Button;

    /**
     * 给普通用户显示布局。switchLayout显示，boss0Layout不显示
     */
    private RelativeLayout switchLayout;

    /**
     * 给普通用户的开关提示
     */
    private RelativeLayout openInstructionA;

    private RelativeLayout openInstructionB;

    private RelativeLayout openInstructionC;

    private RelativeLayout openInstructionD;

    private RelativeLayout closeInstruction;

    /** 返回 */
    private TextView backButton;

    /** 每个子页面右上角都有个UC标志按钮，跳转到流量钱包主页 */
    private TextView ucButton;

    /** 控件：开关 */
    ImageView switchImage;

    /** 控件：次数提示文字 */
    TextView timeLimitTip;

    /** 登录用户标识 */
    String account;

    /** SharePerference：存储可用次数变动数据 */
    SharedPreferences limitPrefs;

    /** SharePerference：帐号用户数据，含APN切换时间 */
    SharedPreferences mobilePrefs;

    /** 开关状态 */
    static int switchState;

    /** 刷新中的开关状态 */
    private final String codeA = "A";

    /** APN没开的开关状态 */
    private final String codeD = "D";

    /** 请求失败的提示语 */
    String requestFailedTip;

    /**
     * 读取是否需要刷新主页的标识
     */
    private void readRefreshFlag()
    {
        // Defaults to false when the extra is absent. onNewIntent calls this again, so a reused
        // instance uses the flag from its latest intent.
        needRefresh = getIntent().getBooleanExtra("needRefreshBH", false);
    }

    /**
     * 显示查询提示并启动查询线程
     */
    private void queryBonus()
    {
        LoadingDialog.getInstance(UCSetttingsActivity.this).initLoadingWithText(
            "查询中...");
        new ApnQueryThread(UCSetttingsActivity.this).start();
    }

    /**
     * 获取剩余次数
     */
    final int getRemainingCount()
    {
        // A missing key means no use has been recorded today, which gives 0 used and 6 remaining.
        int usedInt = limitPrefs.getInt(limitKey, 0);
        int count = 6 - usedInt;
        // Clamped at zero: 8 recorded uses give 6 - 8 = -2, which is returned as 0, so the caller
        // shows timeLimitOver.
        return count >= 0 ? count : 0;
    }

    /**
     * 修改配额（APN）后，结果处理
     */
    Handler resultHandler = new SettingsCountdownHandler(UCSetttingsActivity.this);

    /**
     * 倒计时，120秒
     */
    int countdown;

    /**
     * 倒计时任务
     */
    SettingsCountdownRunnable countdownTask;

    /**
     * 包含倒计时任务的线程
     */
    Thread countdownThread;

    /**
     * 控件布局，APN状态
     */
    @SuppressWarnings("deprecation")
    final void updateApnView(int apnStatus)
    {
        // Static, so the last status is shared by every instance of this class, not only this one.
        switchState = apnStatus;
        Log.d("UCSettings", "SWITCH_STATE:" + switchState);
        // 0 shows only the Boss0 layout, 1 shows the switch as off and 2 shows it as on. Any other
        // code is only logged, and every view keeps its current state.
        switch(apnStatus)
        {
            case 0:// 显示Boss0布局
                switchLayout.setVisibility(View.GONE);
                boss0Layout.setVisibility(View.VISIBLE);
                break;
            case 1:

                boss0Layout.setVisibility(View.GONE);
                switchLayout.setVisibility(View.VISIBLE);
                switchImage.setBackgroundResource(R.drawable.apn_off);
                timeLimitTip.setVisibility(View.VISIBLE);
                // 获取APN开启可用次数状态

                int times = getRemainingCount();
                // With 4 uses recorded, times is 2 and the tip is timeLimitStart + "2" +
                // timeLimitEnd. With 6 or more uses it is 0 and the over text is shown instead.
                if (times > 0)
                    timeLimitTip.setText(timeLimitStart + times + timeLimitEnd);
                else
                {
                    timeLimitTip.setText(timeLimitOver);
                }

                // 默认关闭状态下的内容
                openInstructionA.setVisibility(View.GONE);
                openInstructionB.setVisibility(View.GONE);
                openInstructionC.setVisibility(View.GONE);
                openInstructionD.setVisibility(View.GONE);
                closeInstruction.setVisibility(View.VISIBLE);
                break;
            case 2:
                boss0Layout.setVisibility(View.GONE);
                switchLayout.setVisibility(View.VISIBLE);
                switchImage.setBackgroundResource(R.drawable.apn_on);
                timeLimitTip.setVisibility(View.VISIBLE);
                // 获取APN开启可用次数状态

                int timeCount = getRemainingCount();
                if (timeCount > 0)
                {
                    timeLimitTip.setText(timeLimitStart + timeCount + timeLimitEnd);
                }
                else
                {
                    timeLimitTip.setText(timeLimitOver);
                }

                // The on state shows all four open instructions and hides the close one, the
                // reverse of case 1.
                openInstructionA.setVisibility(View.VISIBLE);
                openInstructionB.setVisibility(View.VISIBLE);
                openInstructionC.setVisibility(View.VISIBLE);
                openInstructionD.setVisibility(View.VISIBLE);
                closeInstruction.setVisibility(View.GONE);
                break;
            default:
                Log.e("dev.wang", "UCSetttingsActivity.setAPNView() apnStatus:"
                    + apnStatus);
                break;
        }
    }

    View.OnClickListener clickListener = new SettingClickListener(this);

    /**
     * Apn状态处理
     */
    Handler apnSwitchHandler = new SettingsApnSwitchHandler(this);

    /**
     * 清理本地记录
     */
    private void cleanExpiredKeys()
    {
        // 清理不是今天的配额数据
        limitPrefs = this.getSharedPreferences(
            "traffic_bonus_apn_limit", Context.MODE_PRIVATE);
        // Calendar.getInstance uses the device's default time zone, so "today" follows local time.
        Calendar calendar = Calendar.getInstance();
        // 1 is added because Calendar.MONTH counts from zero. No parts are zero-padded, so the key
        // matches the format that limitKey expects.
        String YMDKey = calendar.get(Calendar.YEAR) + "y"
            + (calendar.get(Calendar.MONTH) + 1) + "m" + calendar.get(Calendar.DAY_OF_MONTH)
            + "d";
        limitKey = account + "u" + YMDKey;
        Log.e("dev.chen", "keySp:" + limitKey);
        Set<String> keySet = limitPrefs.getAll().keySet();
        for(String key : keySet)
        {
            // Any key without today's date part is removed, whatever account it belongs to, so
            // counts start over each day. Keys from other accounts dated today are kept. Each
            // removal is committed synchronously.
            if (!key.contains(YMDKey))
            {
                limitPrefs.edit().remove(key).commit();
            }
        }
    }

    /** 关闭本页面会返回主页 */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // The activity is finished by the super call either way. The home screen opens on tab 1
        // only when the launch intent asked for a refresh.
        if (needRefresh)
        {
            Intent intent = new Intent(this, BonusHomeActivity.class);
            intent.putExtra(BonusHomeActivity.tabExtraKey, 1);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_settings);
        ActivityStack.getInstance().addActivity(this);
        // The account is used to build both limitKey and the "ApnSwitchTime" key, so it must be
        // set before onResume runs.
        account = PhoneNumberUtil.getInstance().getPhoneNumber();
        requestFailedTip = getResources().getString(R.string.request_failed_tip);
        mobilePrefs = this.getSharedPreferences(
            "traffic_bonus_mobile", Context.MODE_PRIVATE);
        backButton = (TextView)findViewById(R.id.img_settings_back);
        ucButton = (TextView)findViewById(R.id.img_settings_uc);
        switchLayout = (RelativeLayout)findViewById(R.id.setting_rl_switch);
        switchImage = (ImageView)findViewById(R.id.setting_state_img_switch);
        timeLimitTip = (TextView)findViewById(R.id.apn_time_limit_tip);
        boss0Layout = (RelativeLayout)findViewById(R.id.setting_rl_boss0);

        backButton.setOnClickListener(clickListener);
        ucButton.setOnClickListener(clickListener);
        switchImage.setOnClickListener(clickListener);

        openInstructionA = (RelativeLayout)findViewById(R.id.anp_instruction_open_a);
        openInstructionB = (RelativeLayout)findViewById(R.id.anp_instruction_open_b);
        openInstructionC = (RelativeLayout)findViewById(R.id.anp_instruction_open_c);
        openInstructionD = (RelativeLayout)findViewById(R.id.anp_instruction_open_d);
        closeInstruction = (RelativeLayout)findViewById(R.id.anp_instruction_close_a);

        // Boss0提示可用次数文本
        timeLimitStart = getResources().getString(R.string.apn_time_limit_txt_start); // 提示-1
        timeLimitEnd = getResources().getString(R.string.apn_time_limit_txt_end); // 提示-2
        timeLimitOver = getResources().getString(R.string.apn_time_limit_txt_over); // 提示-3
        boss0Button = (Button)findViewById(R.id.setting_rl_boss0_btn);
        boss0Button.setOnClickListener(clickListener);

        // Reads the flag from the intent that created this instance.
        readRefreshFlag();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent() in readRefreshFlag return the new one
        // rather than the original launch intent.
        setIntent(intent);

        readRefreshFlag();
    }

    /** 页面不可见，要中断线程 */
    @Override
    protected void onPause()
    {
        super.onPause();

        // The countdown is zeroed and the task dropped before the interrupt. The thread is
        // interrupted only if it is alive and not already interrupted. The reference is then
        // cleared, and onResume builds a fresh thread.
        countdown = 0;
        countdownTask = null;
        if ((countdownThread != null) && countdownThread.isAlive()
            && !countdownThread.isInterrupted())
        {
            Log.i("dev.chen", "中断APN倒计时线程...");
            countdownThread.interrupt();
        }
        countdownThread = null;
    }

    /** 清理过期记录、发起查询，并根据上次切换APN的时间恢复倒计时 */
    @Override
    protected void onResume()
    {
        super.onResume();
        // Must run before the query and any updateApnView call, because it assigns limitPrefs and
        // limitKey, which getRemainingCount reads.
        cleanExpiredKeys();
        queryBonus();
        // 上次切换时间
        long lastSwitchTime = mobilePrefs.getLong(account + "ApnSwitchTime",
            0);
        // APN，自从切换至今秒数
        long now = System.currentTimeMillis();
        long secondDistance = 0;
        // If the clock is earlier than the stored time, the distance stays 0, which leads to a
        // full 121-second countdown.
        if (now > lastSwitchTime)
        {
            secondDistance = (now - lastSwitchTime) / 1000;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Log.i("dev.wang", dateFormat.format(now) + "  "
            + dateFormat.format(lastSwitchTime));

        switchImage.setEnabled(true);
        // 0 is the getLong default, meaning no switch time is stored for this account.
        if (lastSwitchTime == 0)// 没切换过APN
        {
            countdown = 0;
        }
        else
        {
            if (secondDistance > 120)// 上次切换后超过120秒
            {
                countdown = 0;
            }
            else
            {// 不到120秒内查看APN状态
                // A switch 30 seconds ago gives 121 - 30 = 91, and one at exactly 120 seconds
                // gives 1. The switch stays disabled while the countdown thread runs, and the next
                // onResume enables it again.
                countdown = 121 - (int)secondDistance;
                switchImage.setEnabled(false);
                countdownTask = new SettingsCountdownRunnable(this);
                countdownThread = new Thread(countdownTask);
                countdownThread.start();
            }
        }
    }
}
