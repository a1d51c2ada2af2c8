/*
 * Runs the four-tab home screen: four tab views inflated into a TabWidget drive a ViewPager whose
 * pages come from HomePagerAdapter, and created fragments are tracked by page index in the
 * fragments map. A tab switch goes through selectTab, which moves the pager and, only when
 * pageScrolling ends up false, asks for the current fragment's data by posting a what=1 message
 * carrying that fragment to the handler. A fragment not yet in the map has its index stored in
 * pendingTab instead. Launch extras pick the starting tab through processExtraData, both in
 * onCreate and onNewIntent. onResume and the callback methods start background threads and can
 * start a background login from stored preferences.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.service.ImageDiskCache;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.CountListener;
import com.talletia.traffic.util.ResultCallback;
import com.talletia.traffic.util.TaskCallback;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * 底部导航Activity
 *
 * 1.管理4个Tab，对应ViewPager中的4个页面；
 * 2.完成底部导航区4个Tab翻页效果，点击导航区某个按钮出现相应viewpager
 */
public class BonusHomeFragmentActivity extends FragmentActivity implements ResultCallback, TaskCallback, CountListener {
    /**
     * Filled from string resources in onCreate; index i names tab view i and pager page i.
     */
    String[] tabNames = new String[4];
    ViewPager viewPager;
    TabWidget tabWidget;
    public static boolean isVisible = false;
    /**
     * Index 0..3 of the selected page; it starts at 0, so a first selectTab(0) does not move the
     * pager.
     */
    public int currentTab = 0;
    /**
     * Keyed by page index; a missing entry means that page's fragment has not been created, which
     * loadCurrentFragment handles by setting pendingTab.
     */
    public HashMap<Integer, Fragment> fragments;
    private PagerAdapter pagerAdapter;
    public LinearLayout[] tabViews = new LinearLayout[4];

    /**
     * -1 means no page is waiting; loadCurrentFragment stores currentTab here when the fragment
     * for that page is absent.
     */
    int pendingTab = -1;
    /**
     * selectTab sets this from viewPager.isShown() only when the tab actually changes; while it is
     * true, selectTab skips its immediate data load.
     */
    boolean pageScrolling = false;
    /**
     * Set true before every programmatic tab click in processExtraData and onResume, so onResume
     * auto-clicks tab 2 at most once per activity instance.
     */
    boolean tabSelected = false;

    /**
     * 为true时，后台加载的同时执行loadSecondaryData
     */
    boolean autoRefresh = true;

    /**
     * 是否第一次加载
     */
    private boolean isInit = true;

    /**
     * Receives what=1 messages whose obj is the Fragment whose data should be loaded.
     */
    Handler handler = new ActivityMessageHandler(this);
    /**
     * One shared listener instance is attached to all four tab views in onCreate.
     */
    private View.OnClickListener tabClickListener = new TabClickListener(this);
    private OnPageChangeListener pageChangeListener = new PageChangeListener(this);
    /**
     * Same "traffic_bonus_mobile" file that onFinished reads the stored number and password from.
     */
    SharedPreferences preferences;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    private long lastBackPressTime;

    /**
     * Converts a dimension in DP to a dimension in PX.
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to nearest: density 1.5 and dp
        // 0.5 give 0.75 + 0.5 = 1.25, so 1 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 发送消息，请求加载Fragment的数据
     */
    void sendLoadDataMessage(Fragment fragment) {
        // obtainMessage takes a pooled Message already targeted at this handler; what = 1 marks it
        // as a data-load request.
        Message message = this.handler.obtainMessage();
        message.what = 1;
        message.obj = fragment;
        Log.i("jl.yao", "发送数据加载队列消息（BonusHomeFragmentActivity.sendMsgOfLoadData）");
        handler.sendMessage(message);
    }

    /**
     * Shows a modal prompt whose width is 80% of the display width (1080 px gives 864) and which
     * ignores touches outside it; the confirm button gets a HomeDialogDismissListener holding this
     * activity and the dialog.
     */
    void showPromptDialog(final String message) {
        final Dialog dialog = new Dialog(this, R.style.alertdialog);
        dialog.setContentView(R.layout.sys_promptly_dialog_layout);
        dialog.setCanceledOnTouchOutside(false);
        @SuppressWarnings("deprecation")
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (display.getWidth() * 0.8);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
        TextView descText = (TextView) dialog.findViewById(R.id.dialog_desc);
        descText.setText(message);
        Button confirmBtn = (Button) dialog.findViewById(R.id.button_confirm);

        HomeDialogDismissListener listener = new HomeDialogDismissListener(this, dialog);

        confirmBtn.setOnClickListener(listener);
    }

    /**
     * 处理外部启动的数据
     */
    private void processExtraData() {
        // Defaults to 0; the final else branch uses it directly as a tabViews index, so callers
        // must send 0..3.
        int index = this.getIntent().getIntExtra("home_tab_set", 0);
        isInit = this.getIntent().getBooleanExtra("ISINIT", true);
        Log.i("jl.yao", "BonusHomeFragmentActivity.processExtraData index : " + index);

        // Tab 2 is clicked unless mine_refresh is explicitly false; an absent extra counts as
        // true.
        if (index == 2) { // 我的流量
            if (getIntent().getBooleanExtra("mine_refresh", true)) {
                tabSelected = true;
                tabViews[2].performClick();
            } else {
                Log.i("jl.yao", "我的流量不刷新");
            }
        } else if (index == 1) { // 活动专区
            // Tab 1 is clicked only when ISINIT is true or absent.
            if (isInit) {
                tabSelected = true;
                tabViews[1].performClick();
            } else {
                Log.w("zheng.li", "活动专区不刷新");
            }
            // Removing ISINIT makes a later call on the same intent read the default true again.
            getIntent().removeExtra("ISINIT");
        } else { // 其他Tab
            // Covers 0, 3 and any other value, each clicked without further checks.
            tabSelected = true;
            tabViews[index].performClick();
        }
    }

    private void loadInBackground() {
        // Starts a new thread on every call, so each onResume or onFinish in a logged-in state
        // starts another FetchNewMessagesTask.
        new Thread(new FetchNewMessagesTask(this)).start();
    }

    /**
     * 选择某个Fragment页面
     */
    final void selectTab(int tab) {
        // Only a real change moves the pager; reselecting the same tab keeps the previous
        // pageScrolling value, so whether data loads then depends on the last switch.
        if (this.currentTab != tab) {
            this.currentTab = tab;
            // Example: switching from tab 0 to tab 2 while the pager is on screen sets
            // pageScrolling true, and no load message is sent here.
            if (viewPager.isShown()) {

                pageScrolling = true;
            } else {

                pageScrolling = false;
            }

            viewPager.setCurrentItem(this.currentTab);
        } else {
            Log.i("jl.yao", "当前页面 已 是 " + tabNames[tab]);
        }

        if (!pageScrolling) {
            Log.i("jl.yao", "页面未滑动");
            loadCurrentFragment();
        }
    }

    final void refreshData() {
        new Thread(new FetchSystemNoticeTask(this)).start();
    }

    private void loadSecondaryData() {
        new Thread(new FetchApnInfoTask(this)).start();
    }

    /**
     * 通过异步方式加载Fragment
     */
    final void loadCurrentFragment() {
        // The int index is autoboxed to an Integer key, so it must match the keys used when
        // fragments are put into the map.
        Fragment fragment = fragments.get(currentTab);

        if (fragment != null) {
            this.sendLoadDataMessage(fragment);
        } else {
            Log.i("jl.yao", fragment + "等待第 " + this.currentTab + " fragment 创建");
            pendingTab = this.currentTab;
        }
    }

    @Override
    public void onFinished() {
        // Missing keys yield empty strings, which are passed unchanged to
        // LoginActivity.loginInBackground together with the preferences.
        SharedPreferences preferences = getSharedPreferences("traffic_bonus_mobile", Context.MODE_PRIVATE);
        String mobile = preferences.getString("MobileNumber", "");
        String passWrd = preferences.getString("AutoPassword", "");
        LoginActivity.loginInBackground(this, preferences, mobile, passWrd);
    }

    @Override
    public void onProgress(int status) {
        // Any nonzero status switches to tab 2 by simulating a click, so it goes through the same
        // listener as a user tap.
        if (status != 0) {
            this.tabViews[2].performClick();
        }
    }

    @Override
    public void onProgressChanged(int status) {
        // autoLoginDone is cleared and the loading dialog dismissed for every status; 3 retries
        // login through onFinished, 1 and 4 show toasts, and other values do nothing more.
        LoginActivity.autoLoginDone = false;
        LoadingDialog.getInstance(this).dismissLoading();
        switch (status) {
            case 3:
                onFinished();
                break;

            case 1:
                Toast.makeText(this, R.string.request_failed_tip, Toast.LENGTH_SHORT).show();
                break;

            case 4:
                Toast.makeText(this, R.string.update_software_download_err, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onFinish() {
        // Same loading steps as the logged-in branch of onResume.
        this.loadInBackground();
        if (this.autoRefresh) {
            loadSecondaryData();
        }
    }

    @Override
    public void onBackPressed() {
        // 两次退出
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(this, "再按一次后退键退出程序", Toast.LENGTH_SHORT)
                    .show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // A second press within 2000 ms closes the image disk cache, exits all activities in
            // ActivityStack and kills the process; presses at 10000 and 11500 ms differ by 1500,
            // so the second one exits.
            ImageDiskCache.getInstance(this, false).close2();
            ActivityStack.getInstance().exitApp();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    protected void onCreate(Bundle arg0) {
        // Runs before super.onCreate and before the layout exists; when launched from the splash
        // screen with checkAutoLogin true, it starts the background login through onFinished.
        if(getIntent().getBooleanExtra("SplashActivity", false)) {
            boolean act = LoginActivity.checkAutoLogin(this);
            if(act){
                onFinished();
            }
        }
        Log.i("jl.yao", "BonusHomeFragmentActivity.onCreate");
        super.onCreate(arg0);
        setContentView(R.layout.fragment_slidetabs3);
        this.preferences = this.getSharedPreferences("traffic_bonus_mobile", Context.MODE_PRIVATE);
        // Registered so exitApp in onBackPressed and onRestoreInstanceState can finish it.
        ActivityStack.getInstance().addActivity(this);

        // 初始化tab控件
        // =========================================================================
        this.fragments = new HashMap<Integer, Fragment>();

        this.tabWidget = (TabWidget) findViewById(R.id.tabWidget1);
        this.tabWidget.setStripEnabled(false);
        this.tabWidget.setOnFocusChangeListener(new BonusHomeFocusListener(this));
        this.tabNames[0] = getResources().getString(R.string.name_tab1);
        this.tabNames[1] = getResources().getString(R.string.name_tab2);
        this.tabNames[2] = getResources().getString(R.string.name_tab3);
        this.tabNames[3] = getResources().getString(R.string.name_tab4);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Full screen width in pixels, split among the four tabs below.
        int w = dm.widthPixels;

        // 初始化底部导航区各个tab
        // =========================================================================
        for (int i = 0; i < 4; i++) {
            // Inflated with a null parent, so the layout params set in code below are the only
            // ones the tab view gets.
            this.tabViews[i] = (LinearLayout) LayoutInflater.from(this).inflate(
                    R.layout.fragment_slidetabs3_button, null);
            TextView tabText = (TextView) this.tabViews[i].findViewById(R.id.textview);
            tabViews[i].setFocusable(true);
            tabText.setText(this.tabNames[i]);

            Drawable drawable;
            // The default branch is not reached for i in 0..3.
            switch (i) {
                case 0:
                    drawable = getResources().getDrawable(
                            R.drawable.home_tab_icon1);
                    break;
                case 1:
                    drawable = getResources().getDrawable(
                            R.drawable.home_tab_icon2);
                    break;
                case 2:
                    drawable = getResources().getDrawable(
                            R.drawable.home_tab_icon3);
                    break;
                case 3:
                    drawable = getResources().getDrawable(
                            R.drawable.home_tab_icon4);
                    break;
                default:
                    drawable = getResources().getDrawable(
                            R.drawable.home_tab_icon1);
                    break;
            }

            // setCompoundDrawables draws nothing useful without bounds, so the drawable is sized
            // to its minimum width and height first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            tabText.setCompoundDrawables(null, drawable, null, null);
            LinearLayout.LayoutParams layoutParams = null;
            if (i != 0) {
                // Each tab is (w - 3) / 4 wide, e.g. 1077 / 4 = 269 px for a 1080 px screen; tabs
                // 1..3 also get a 1 dp left margin.
                layoutParams = new LinearLayout.LayoutParams((w - 3) / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(dpToPx(getApplicationContext(), 1), dpToPx(getApplicationContext(), 0.5f), 0, 0);
                this.tabViews[i].setLayoutParams(layoutParams);

            } else {
                layoutParams = new LinearLayout.LayoutParams((w - 3) / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The first tab has no left margin, only the 0.5 dp top margin shared by all four.
                layoutParams.setMargins(0, dpToPx(getApplicationContext(), 0.5f), 0, 0);
                this.tabViews[i].setLayoutParams(layoutParams);
            }

            tabWidget.addView(tabViews[i]);
            tabViews[i].setOnClickListener(this.tabClickListener);
        }

        // viewpager则可以通过滑动，点击其他区域出现新视图
        // =========================================================================
        viewPager = (ViewPager) this.findViewById(R.id.viewPager1);
        this.pagerAdapter = new HomePagerAdapter(this,
                getSupportFragmentManager());
        viewPager.setAdapter(this.pagerAdapter);

        viewPager.setOnPageChangeListener(this.pageChangeListener);
        // Must run last, because the tab clicks it performs lead to selectTab, which needs
        // viewPager and its adapter.
        processExtraData();
    }

    @Override
    protected void onDestroy() {
        Log.i("jl.yao", "BonusHomeFragmentActivity.onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i("jl.yao", "BonusHomeFragmentActivity.onNewIntent");
        super.onNewIntent(intent);
        // Replacing the stored intent makes processExtraData read the new extras instead of the
        // launch ones.
        this.setIntent(intent);
        this.processExtraData();
    }

    @Override
    protected void onPause() {
        Log.i("jl.yao", "BonusHomeFragmentActivity.onPause");
        super.onPause();
    }

    // 应用被系统销毁后恢复时，重新启动应用并关闭现有的Activity
    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        // Instead of restoring state, it relaunches the package's launch activity with
        // FLAG_ACTIVITY_CLEAR_TOP and exits every activity in ActivityStack; super is not called.
        Log.i("zhiwei.zhao", "before application restart-->list.size():"
                + ((LinkedList) ActivityStack.getInstance().activities).size());
        Intent intent = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        ActivityStack.getInstance().exitApp();

    }

    @Override
    protected void onResume() {
        Log.i("jl.yao", "BonusHomeFragmentActivity.onResume");
        super.onResume();
        // When not logged in, it only registers with LoginActivity.activityStack if autoLoginDone
        // is set; data loading happens only when logged in.
        if (!ActivityStack.getInstance().isLoggedIn()) {
            if (LoginActivity.autoLoginDone) {
                LoginActivity.activityStack.add(this);
            }

        } else {
            this.loadInBackground();
            if (this.autoRefresh) {
                this.loadSecondaryData();
            }
        }

        // Reselects tab 2 on resume when no tab has been chosen programmatically yet, under the
        // same mine_refresh rule as processExtraData.
        if (!tabSelected && currentTab == 2) {
            if (getIntent().getBooleanExtra("mine_refresh", true)) {
                tabSelected = true;
                tabViews[2].performClick();
            } else {
                Log.i("jl.yao", "我的流量不刷新");
            }
        }
    }

    @Override
    protected void onStart() {
        Log.i("jl.yao", "BonusHomeFragmentActivity.onStart");
        super.onStart();
    }

    @Override
    protected void onStop() {
        Log.i("jl.yao", "BonusHomeFragmentActivity.onStop");
        super.onStop();
    }
}
