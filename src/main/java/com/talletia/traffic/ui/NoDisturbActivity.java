/*
 * Screen for a do-not-disturb setting made of a switch plus a begin time and an end time, all
 * stored as strings in a private preferences file named no_disturb. onCreate inflates the layout,
 * finds the views, attaches click listeners and then calls refreshView. refreshView reads the
 * stored values and shows the time rows and separator lines only when the switch is on. The hour
 * and minute fields are shared working state: parseTime fills them from an "HH:mm" string, and
 * dialog id 0 opens or refreshes a 24-hour picker seeded from them, which reports back to
 * timeSetListener.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.util.ActivityStack;

public class NoDisturbActivity extends BaseActivity
{
    /* 勿扰模式开关 */
    ImageView switchImage;
    /* 开始时间 */
    TextView beginTimeText;
    /* 结束时间 */
    TextView endTimeText;
    /* 时间的分钟 */
    int minute;
    /* 时间的小时 */
    int hour;
    /* 正在设置的时间类型 */
    int timeField;
    /* 返回按钮 */
    private TextView backButton;
    /* 开始时间布局 */
    RelativeLayout beginLayout;
    /* 结束时间布局 */
    RelativeLayout endLayout;

    /* 横线 */
    View line0;
    /**
     * Like line0, these two separators are shown or hidden together with the time rows by
     * refreshView.
     */
    View line1;
    View line2;
    /* 存储配置项 */
    SharedPreferences preferences;

    /* 时间监听器 */
    private TimePickerDialog.OnTimeSetListener timeSetListener = new TimeSetListener(this);

    /**
     * 
     * 适配时间格式输出
     * 
     * @param hour
     * @param minute
     * @return
     */
    String formatTime(int hour, int minute)
    {
        // Each part is padded only when it is below 10, so 9 and 5 give "09:05" while 14 and 30
        // give "14:30". This is the same "HH:mm" shape that parseTime splits.
        StringBuffer sb = new StringBuffer();
        if (hour < 10)
        {
            sb.append("0").append(hour);
        }
        else
        {
            sb.append(hour);
        }
        sb.append(":");
        if (minute < 10)
        {
            sb.append("0").append(minute);
        }
        else
        {
            sb.append(minute);
        }
        return sb.toString();
    }

    /**
     * 初始化
     */
    private void initViews()
    {
        switchImage = (ImageView) findViewById(R.id.iv_no_disturb_switch);
        beginTimeText = (TextView) findViewById(R.id.tv_no_disturb_begin);
        endTimeText = (TextView) findViewById(R.id.tv_no_disturb_end);
        backButton = (TextView) findViewById(R.id.no_disturb_back);
        beginLayout = (RelativeLayout) findViewById(R.id.rl_no_disturb_begin);
        endLayout = (RelativeLayout) findViewById(R.id.rl_no_disturb_end);
        line0 = findViewById(R.id.v_line0);
        line1 = findViewById(R.id.v_line1);
        line2 = findViewById(R.id.v_line2);
    }

    /**
     * Splits on the colon and updates the fields only when exactly two parts come back, so null,
     * "7" or "1:2:3" leave hour and minute unchanged. A non-numeric part such as "07:ab" makes
     * Integer.valueOf throw NumberFormatException after hour has already been set.
     */
    final void parseTime(String valueStr)
    {
        if (valueStr != null)
        {
            String[] valueStrs = valueStr.split(":");
            if (2 == valueStrs.length)
            {
                hour = Integer.valueOf(valueStrs[0]);
                minute = Integer.valueOf(valueStrs[1]);
            }
        }
    }

    private void bindListeners()
    {
        backButton.setOnClickListener(new FinishClickListener(this));
        switchImage.setOnClickListener(new NoDisturbToggleListener(this));
        beginLayout.setOnClickListener(new BeginTimeClickListener(this));
        endLayout.setOnClickListener(new EndTimeClickListener(this));
    }

    private void refreshView()
    {
        loginChecked = false;
        // Any code that stores these settings must use the same keys. When nothing is stored, the
        // switch reads as off and the times read as 21:00 and 07:00.
        String switchValue = getPrefValue("no_disturb_switch", "0");
        String beginTime = getPrefValue("no_disturb_begin", "21:00");
        String endTime = getPrefValue("no_disturb_end", "07:00");
        // Only the exact string "1" counts as on. Anything else, including the default "0", hides
        // both time rows and all three lines.
        if ("1".equals(switchValue))
        {
            switchImage.setBackgroundResource(R.drawable.no_disturb_on);
            beginLayout.setVisibility(View.VISIBLE);
            endLayout.setVisibility(View.VISIBLE);
            line0.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        }
        else
        {
            switchImage.setBackgroundResource(R.drawable.no_disturb_off);
            beginLayout.setVisibility(View.GONE);
            endLayout.setVisibility(View.GONE);
            line0.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }
        // The time texts are set even while their rows are hidden, so they are already current
        // when the switch turns on.
        beginTimeText.setText(beginTime);
        endTimeText.setText(endTime);
    }

    /**
     * 获取配置项
     * 
     * @param key
     * @param defValue
     * @return
     */
    public String getPrefValue(String key, String defValue)
    {
        // The preferences handle is fetched on first use and then reused by both getPrefValue and
        // putPrefValue.
        if (preferences == null)
        {
            preferences = getSharedPreferences("no_disturb", Context.MODE_PRIVATE);
        }
        return preferences.getString(key, defValue);
    }

    /**
     * 设置配置项
     * 
     * @param key
     * @param value
     */
    public void putPrefValue(String key, String value)
    {
        if (preferences == null)
        {
            preferences = getSharedPreferences("no_disturb", Context.MODE_PRIVATE);
        }
        // commit writes the change before returning, on the calling thread.
        preferences.edit().putString(key, value).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        setPendingExtra("NoDisturbActivity", true);
        View noDisturbView = View.inflate(this, R.layout.no_disturb, null);
        setContentView(noDisturbView);
        initViews();
        bindListeners();
        // refreshView must come after initViews because it dereferences the view fields that
        // initViews assigns.
        refreshView();
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = null;
        switch (id)
        {
            // Only id 0 builds a dialog, and any other id returns null. The picker is created with
            // the current hour and minute and a 24-hour clock.
            case 0:
                dialog =
                    new TimePickerDialog(this, android.R.style.Theme_Holo_InputMethod, timeSetListener, hour, minute, true);
                break;
            default:
                break;

        }
        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog)
    {
        // onCreateDialog runs only the first time an id is shown. This callback therefore
        // re-applies the current hour and minute every time the dialog reopens, for example after
        // parseTime has loaded a different time.
        switch (id)
        {
            case 0:
                ((TimePickerDialog) dialog).updateTime(hour, minute);
                break;
            default:
                break;
        }
    }
}
