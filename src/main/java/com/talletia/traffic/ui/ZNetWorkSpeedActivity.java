/*
 * Sets up a screen driven by a SpeedOrderController. onCreate clears SpeedDisplay's last speed,
 * registers with ActivityStack and looks up the views. It then builds the controller for this
 * activity, gives it a PhoneNumberUtil and starts the speed-up before wiring clicks. The public
 * getters return the looked-up views, or null before initViews has run. The controller's countdown
 * is cancelled on back and on destroy.
 */
package com.talletia.traffic.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.net.SpeedOrderController;
import com.talletia.traffic.speed.SpeedDisplay;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.PhoneNumberUtil;

public class ZNetWorkSpeedActivity extends BaseActivity {
    SpeedOrderController speedPresenter = null;

    /** 三张大图 */
    private ImageView backupImage;
    private ImageView experienceImage;
    private ImageView refreshImage;
    /** 套餐名称 */
    private TextView packageText;

    private LinearLayout timerDisplayLayout;
    /** 时间显示区域 */
    private LinearLayout timerLayout;
    private ZAppDeailListView packageListView;

    /**
     * 点击按钮
     */
    private View.OnClickListener clickListener = new NetworkClickListener(this);

    private void initViews() {
        backupImage = (ImageView) findViewById(R.id.img_network_backup);
        refreshImage = (ImageView) findViewById(R.id.img_network_refresh);
        packageText = (TextView) findViewById(R.id.text_network_package);
        experienceImage = (ImageView) findViewById(R.id.img_network_experice);

        timerDisplayLayout = (LinearLayout) findViewById(R.id.lineear_network_timer_display);
        timerLayout = (LinearLayout) findViewById(R.id.linear_network_timer);
        packageListView = (ZAppDeailListView) findViewById(R.id.listview_network_pagekage);
    }

    private void bindClicks() {
        experienceImage.setOnClickListener(clickListener);
        backupImage.setOnClickListener(clickListener);
        refreshImage.setOnClickListener(clickListener);
    }

    public ImageView getExperienceImage() {
        return experienceImage;
    }

    public ImageView getRefreshImage() {
        return refreshImage;
    }

    public TextView getPackageText() {
        return packageText;
    }

    public LinearLayout getTimerDisplayLayout() {
        return timerDisplayLayout;
    }

    public LinearLayout getTimerLayout() {
        return timerLayout;
    }

    public ZAppDeailListView getPackageListView() {
        return packageListView;
    }

    @Override
    public void onBackPressed() {
        // speedPresenter is only set in onCreate, so this and onDestroy rely on onCreate having
        // completed.
        speedPresenter.cancelCountdown();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SpeedDisplay.setLastSpeed(null);
        ActivityStack.getInstance().addActivity(this);
        setContentView(View.inflate(this, R.layout.network_speed_main, null));
        initViews();
        // The controller is built after initViews, so any getter it calls already returns the
        // found views.
        speedPresenter = new SpeedOrderController(this);
        speedPresenter.setUserInfo(new PhoneNumberUtil());
        speedPresenter.startSpeedup();
        bindClicks();
    }

    @Override
    protected void onDestroy() {
        speedPresenter.cancelCountdown();
        super.onDestroy();
    }
}
