/*
 * Shows a help screen made of eleven sections that the user can click, each with its own toggle
 * listener, plus a back button. The expanded flags, icons and text views are package-private so
 * the listener classes, which receive this activity, can read and change them. Two of the text
 * views are filled from HTML string resources. onCreate registers the activity, inflates the
 * layout, finds the views, attaches the listeners and finally sets the inherited loginChecked
 * flag.
 */
package com.talletia.traffic.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.util.ActivityStack;

/**
 * 业务说明
 * 
 */
public class BonusStrategyActivity extends BaseActivity {


    /**
     * Every section starts collapsed. The numbered flags follow the numbered layouts and listeners
     * below.
     */
    boolean expanded1 = false;

    boolean expanded2 = false;

    boolean expanded3 = false;

    boolean expanded4 = false;

    boolean expanded5 = false;

    boolean expanded6 = false;

    boolean expanded7 = false;

    boolean expanded8 = false;

    boolean expanded9 = false;

    boolean expanded10 = false;

    boolean expanded11 = false;

    private TextView backButton;

    /**
     * icon1 to icon11 are looked up from imageView1 to imageView11, one for each numbered section.
     */
    ImageView icon1;

     ImageView icon2;

     ImageView icon3;

     ImageView icon4;

     ImageView icon5;

     ImageView icon6;

     ImageView icon7;

     ImageView icon8;

     ImageView icon9;

     ImageView icon10;

     ImageView icon11;

     /**
      * There are twenty-two text views for eleven sections, so nothing in this class pairs a text
      * view with a section by number.
      */
     TextView text1;

     TextView text2;

     TextView text3;

     TextView text4;

     TextView text5;

     TextView text6;

     TextView text7;

     TextView text8;

     TextView text9;

     TextView text10;

     TextView text11;

     TextView text12;

     TextView text13;

     TextView text14;

     TextView text15;

     TextView text16;

     TextView text17;

     TextView text18;

     TextView text19;

     TextView text20;

     TextView text21;

     TextView text22;


    /**
     * Kept private because this class uses the layouts only to attach click listeners.
     */
    private LinearLayout strategy1Layout;

     private LinearLayout strategy2Layout;

     private LinearLayout strategy3Layout;

     private LinearLayout strategy4Layout;

     private LinearLayout strategy5Layout;

     private LinearLayout strategy6Layout;

     private LinearLayout strategy7Layout;

     private LinearLayout strategy8Layout;

     private LinearLayout strategy9Layout;

     private LinearLayout strategy10Layout;

     private LinearLayout strategy11Layout;

    /**
     * 各项的点击监听器
     */
    private View.OnClickListener strategy1Listener = new BonusStrategyToggleListener1(this);

    /**
     * Each listener object is created during field initialization, before onCreate. Clicks can
     * only reach it after bindListeners, and by then initViews has filled the view fields.
     */
    private View.OnClickListener strategy2Listener = new BonusStrategyToggleListener2(this);

    private View.OnClickListener strategy3Listener = new BonusStrategyToggleListener3(this);

    private View.OnClickListener strategy4Listener = new BonusStrategyToggleListener4(this);

    private View.OnClickListener strategy5Listener = new BonusStrategyToggleListener5(this);

    private View.OnClickListener strategy6Listener = new BonusStrategyToggleListener6(this);

    private View.OnClickListener strategy7Listener = new BonusStrategyToggleListener7(this);

    private View.OnClickListener strategy8Listener = new BonusStrategyToggleListener8(this);

    private View.OnClickListener strategy9Listener = new BonusStrategyToggleListener9(this);

    private View.OnClickListener strategy10Listener = new BonusStrategyToggleListener10(this);


    private View.OnClickListener strategy11Listener = new BonusStrategyToggleListener11(this);

    /**
     * 初始化控件
     */

    private void initViews() {
        // Every lookup assumes the bonus_strategy layout has already been set as the content view.
        // Otherwise findViewById returns null and the casts keep that null.
        backButton = (TextView) findViewById(R.id.bonus_strategy_back);
        strategy1Layout = (LinearLayout) findViewById(R.id.strategy1);
        strategy2Layout = (LinearLayout) findViewById(R.id.strategy2);
        strategy3Layout = (LinearLayout) findViewById(R.id.strategy3);
        strategy4Layout = (LinearLayout) findViewById(R.id.strategy4);
        strategy5Layout = (LinearLayout) findViewById(R.id.strategy5);
        strategy6Layout = (LinearLayout) findViewById(R.id.strategy6);
        strategy7Layout = (LinearLayout) findViewById(R.id.strategy7);
        strategy8Layout = (LinearLayout) findViewById(R.id.strategy8);
        strategy9Layout = (LinearLayout) findViewById(R.id.strategy9);
        strategy10Layout = (LinearLayout) findViewById(R.id.strategy10);
        strategy11Layout = (LinearLayout) findViewById(R.id.strategy11);
        icon1 = (ImageView) findViewById(R.id.imageView1);
        icon2 = (ImageView) findViewById(R.id.imageView2);
        icon3 = (ImageView) findViewById(R.id.imageView3);
        icon4 = (ImageView) findViewById(R.id.imageView4);
        icon5 = (ImageView) findViewById(R.id.imageView5);
        icon6 = (ImageView) findViewById(R.id.imageView6);
        icon7 = (ImageView) findViewById(R.id.imageView7);
        icon8 = (ImageView) findViewById(R.id.imageView8);
        icon9 = (ImageView) findViewById(R.id.imageView9);
        icon10 = (ImageView) findViewById(R.id.imageView10);
        icon11 = (ImageView) findViewById(R.id.imageView11);
        text1 = (TextView) findViewById(R.id.textView1);
        text2 = (TextView) findViewById(R.id.textView2);
        text3 = (TextView) findViewById(R.id.textView3);
        text4 = (TextView) findViewById(R.id.textView4);
        // Parsing the resource with Html.fromHtml makes markup in it show as styled text instead
        // of literal tags. The same is done for text6 below.
        String intro1 = getResources().getString(R.string.business_intro2_1);
        text4.setText(Html.fromHtml(intro1));
        text5 = (TextView) findViewById(R.id.textView5);
        text6 = (TextView) findViewById(R.id.textView6);
        String intro11 = getResources().getString(R.string.business_intro3_1);
        text6.setText(Html.fromHtml(intro11));
        text7 = (TextView) findViewById(R.id.textView7);
        text8 = (TextView) findViewById(R.id.textView8);
        text9 = (TextView) findViewById(R.id.textView9);
        text10 = (TextView) findViewById(R.id.textView10);
        text11 = (TextView) findViewById(R.id.textView11);
        text12 = (TextView) findViewById(R.id.textView12);
        text13 = (TextView) findViewById(R.id.textView13);
        text14 = (TextView) findViewById(R.id.textView14);
        text15 = (TextView) findViewById(R.id.textView15);
        text16 = (TextView) findViewById(R.id.textView16);
        text17 = (TextView) findViewById(R.id.textView17);
        text18 = (TextView) findViewById(R.id.textView18);
        text19 = (TextView) findViewById(R.id.textView19);
        text20 = (TextView) findViewById(R.id.textView20);
        text21 = (TextView) findViewById(R.id.textView21);
        text22 = (TextView) findViewById(R.id.textView22);
    }

    /**
     * 设置监听器
     */
    private void bindListeners() {
        // The back listener is created inline, unlike the section listeners, which are kept in
        // fields.
        backButton.setOnClickListener(new BonusStrategyBackListener(this));
        strategy1Layout.setOnClickListener(strategy1Listener);
        strategy2Layout.setOnClickListener(strategy2Listener);
        strategy3Layout.setOnClickListener(strategy3Listener);
        strategy4Layout.setOnClickListener(strategy4Listener);
        strategy5Layout.setOnClickListener(strategy5Listener);
        strategy6Layout.setOnClickListener(strategy6Listener);
        strategy7Layout.setOnClickListener(strategy7Listener);
        strategy8Layout.setOnClickListener(strategy8Listener);
        strategy9Layout.setOnClickListener(strategy9Listener);
        strategy10Layout.setOnClickListener(strategy10Listener);
        strategy11Layout.setOnClickListener(strategy11Listener);
    }

    private void markLoginChecked() {
        // loginChecked is not declared in this class, so this sets a field inherited from
        // BaseActivity.
        loginChecked = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        // The view is inflated with no parent and then set as the content view, so initViews can
        // find children by id.
        View view = View.inflate(this, R.layout.bonus_strategy, null);
        setContentView(view);
        // 控件初始化
        initViews();
        // 绑定监听器
        bindListeners();
        // Unlike the sender screen, this screen does no login check and sets the flag after the
        // views and listeners are ready.
        markLoginChecked();
    }


}
