/*
 * Hosts three child activities inside one screen and switches between them with a bottom radio
 * group. onCreate finds the views and registers the radio group listener, then selectInitialTab
 * clicks the radio button named by the "xmasTabFlag" extra. The click fires onCheckedChanged,
 * which maps the button id to a tag, recolours the tab labels in updateTabColors and then calls
 * loadTabActivity. loadTabActivity starts the matching activity through the LocalActivityManager
 * and swaps its window into contentFrame. onNewIntent repeats the tab selection with the new
 * intent's flag.
 */
package com.talletia.traffic.ui;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.util.ActivityStack;

public class ActsHostActivity extends ActivityGroup implements RadioGroup.OnCheckedChangeListener {

    private String logTag = "demo.user";

    /**
     * resources
     */
    private TextView backView;

    private RadioGroup tabGroup;

    private RadioButton act1Radio;

    private RadioButton act2Radio;

    private RadioButton act3Radio;

    /**
     * its parent
     */
    private FrameLayout contentFrame;

    /**
     * load the default shown activity according the flag
     */
    private void selectInitialTab()
    {
        // "act_2" and "act_3" pick the second and third tabs; any other value, including a missing
        // extra (null), falls through to tab 1. A click on a radio button that is already checked
        // changes nothing, so no reload follows in that case.
        String xmasTabFlag = this.getIntent().getStringExtra("xmasTabFlag");
        if ("act_2".equals(xmasTabFlag))
        {
            act2Radio.performClick();
        }
        else if ("act_3".equals(xmasTabFlag))
        {
            act3Radio.performClick();
        }
        else
        {
            act1Radio.performClick();
        }
    }
    
    /**
     * bind click listener
     */
    private void bindListeners()
    {
        // The back view's click is handled by ActsHostFinishListener, which is given this host.
        backView.setOnClickListener(new ActsHostFinishListener(ActsHostActivity.this));
    }

    /**
     * update appearance when selected tab is changed
     * 
     * @param tag specifies tab tag
     */
    private void updateTabColors(String tag)
    {
        // The tag decides which radio button is highlighted, and the same tag is then passed on to
        // loadTabActivity.
        boolean showThirdTab = "act_3".equals(tag);

        // The colours are ARGB values with full alpha, so focusColor is an opaque near-white and
        // normColor an opaque grey.
        int focusColor = 0xfffcfefd; // 文字被选中的颜色
        int normColor = 0xff939393; // 文字未选择的颜色

        Log.i(logTag, "showView");
        if (showThirdTab)
        {
            act3Radio.setTextColor(focusColor);
            act1Radio.setTextColor(normColor);
            act2Radio.setTextColor(normColor);
        }
        else if ("act_2".equals(tag))
        {
            act1Radio.setTextColor(normColor);
            act3Radio.setTextColor(normColor);
            act2Radio.setTextColor(focusColor);
        }
        else
        {
            act1Radio.setTextColor(focusColor);
            act2Radio.setTextColor(normColor);
            act3Radio.setTextColor(normColor);
        }

        // The child activity is loaded only after the labels are recoloured, so every tab change
        // both restyles and reloads.
        loadTabActivity(tag);

    }

    /**
     * find and initialize views
     */
    private void initViews()
    {

        contentFrame = (FrameLayout) this.findViewById(R.id.content);

        backView = (TextView) findViewById(R.id.new_year_act_back);

        // The listener is registered before selectInitialTab runs in onCreate, because the first
        // tab is loaded only through this listener.
        tabGroup = (RadioGroup) this.findViewById(R.id.new_year_act_rg);

        // 设置底部导航监听事件
        tabGroup.setOnCheckedChangeListener(this);

        act1Radio = (RadioButton) this.findViewById(R.id.new_year_act1_rb);
        act2Radio = (RadioButton) this.findViewById(R.id.new_year_act2_rb);
        act3Radio = (RadioButton) this.findViewById(R.id.new_year_act3_rb);

        Log.i(logTag, "mRadioGroup getCheckedRadioButtonId-->" + tabGroup.getCheckedRadioButtonId());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // A checked id that matches none of the three buttons reaches default, and then no colour
        // change or child load happens.
        switch (checkedId)
        {

            case R.id.new_year_act1_rb:
                Log.i(logTag, "onCheckedChanged-->act 1");
                updateTabColors("act_1");
                break;

            case R.id.new_year_act2_rb:
                Log.i(logTag, "onCheckedChanged-->act 2");
                updateTabColors("act_2");
                break;

            case R.id.new_year_act3_rb:
                Log.i(logTag, "onCheckedChanged-->act 3");
                updateTabColors("act_3");
                break;

            default:
                break;
        }
    }

    /**
     * load UI based on tag
     * 
     * @param tag specifies specific tab
     */
    public void loadTabActivity(String tag)
    {
        Intent intent;
        Log.i(logTag, "addView");
        Class<?> inferredActivity;
        if ("act_3".equals(tag))
        {
            inferredActivity = ActsBuyerBonusActivity.class;
        } 
        else if("act_2".equals(tag))
        {
            inferredActivity = ActsLotteryActivity.class;
        }
        else
        {
            inferredActivity = ActsDeliveryActivity.class;
        }
        
        intent = new Intent(this, inferredActivity);

        // The frame is cleared first so that it holds only one child's decor view at a time.
        contentFrame.removeAllViews();
        // The tag serves as the child's id in the LocalActivityManager, and the child's decor view
        // is what gets embedded in the frame.
        contentFrame.addView(getLocalActivityManager().startActivity(tag, intent).getDecorView());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_new_year_host_activity);
        // The host registers itself in the shared ActivityStack before any tab is loaded.
        ActivityStack.getInstance().addActivity(this);

        initViews();
        bindListeners();
        selectInitialTab();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        setIntent(intent);

        selectInitialTab();
    }
}
