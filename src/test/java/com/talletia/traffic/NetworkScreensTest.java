package com.talletia.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.talletia.traffic.ui.BonusHomeFragmentActivity;
import com.talletia.traffic.service.CheckApnService;
import com.talletia.traffic.ui.MainActivity;
import com.welveren.gmcchh.util.NetSpeedActivity;
import com.welveren.gmcchh.util.NetSpeedReceiver;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import stub.server.BackendServer;

/** The bonus APN switch (settings screen and the home "my traffic" tab) and the speed-up products. */
@RunWith(RobolectricTestRunner.class)
public class NetworkScreensTest {
    private BackendServer backend;

    @Before
    public void start() throws Exception {
        backend = new BackendServer().start();
    }

    @After
    public void stop() {
        backend.stop();
        BackendServer.setPaid(false);
        CardScreens.logOut();
    }

    @Test
    public void settingsSwitchTurnsTheBonusApnOn() throws Exception {
        BonusHomeFragmentActivity home = CardScreens.logInHome();
        Activity settings = CardScreens.fromMenu(home, R.id.person_settings);
        CardScreens.awaitTexts(settings, "今日还可切换6次");
        settings.findViewById(R.id.setting_state_img_switch).performClick();
        CardScreens.awaitTexts(settings, "切换时间限制");
        assertFalse(settings.findViewById(R.id.setting_state_img_switch).isEnabled());
        settings.onBackPressed();
        CardScreens.homeScreen.pause().resume();
        home.tabViews[2].performClick();
        CardScreens.awaitTexts(home, "加速通道已开启");
    }

    /** Logs in and turns the bonus APN on with the home "my traffic" tab's switch. */
    private BonusHomeFragmentActivity bonusApnOnFromMyTrafficTab() throws Exception {
        BonusHomeFragmentActivity home = CardScreens.logInHome();
        home.tabViews[2].performClick();
        CardScreens.awaitTexts(home, "加速通道已关闭");
        home.findViewById(R.id.apn_switch).performClick();
        CardScreens.awaitTexts(home, "加速通道已开启");
        return home;
    }

    @Test
    public void myTrafficTabSwitchTurnsTheBonusApnOn() throws Exception {
        BonusHomeFragmentActivity home = bonusApnOnFromMyTrafficTab();
        CardScreens.awaitTexts(home, "加速通道已开启", "切换时间限制");
        assertFalse(home.findViewById(R.id.apn_switch).isEnabled());
    }

    @Test
    public void apnCheckReportsTheBonusApnOutsideThePgwSections() throws Exception {
        BonusHomeFragmentActivity home = bonusApnOnFromMyTrafficTab();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        CardScreens.await("the APN check's alarm", () -> alarms.peekNextScheduledAlarm() != null);
        // the system's part when the alarm goes off: it starts the service the alarm names
        Intent check = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
        Robolectric.buildService(CheckApnService.class, check).create().startCommand(0, 1);
        SharedPreferences prefs = home.getSharedPreferences("traffic_bonus_mobile", Context.MODE_PRIVATE);
        CardScreens.await("the report's answer", () -> prefs.getLong("postApnTime2", 0) > 0);
    }

    private Activity speedUp() throws Exception {
        CardScreens.logInHome();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.networkaccelert).performClick();
        Activity speed = CardScreens.follow(main);
        CardScreens.awaitTexts(speed, "您可免费体验30分钟的网速加速30分钟", "网速加速1小时");
        return speed;
    }

    /** Presses the first package's button, confirms, and returns the result's text. */
    private String pressFirstPackage(Activity speed, Dialog before) throws Exception {
        ViewGroup list = (ViewGroup) speed.findViewById(R.id.listview_network_pagekage);
        list.getChildAt(1).findViewById(R.id.tgbutton_network_package_order).performClick();
        Dialog ask = CardScreens.nextDialog(before, R.id.button_order_dialog_cancel);
        ask.findViewById(R.id.button_order_dialog_confirm).performClick();
        Dialog result = CardScreens.nextDialog(ask, R.id.text_alert_dialog_desc);
        result.findViewById(R.id.button_order_dialog_confirm).performClick();
        return CardScreens.texts(result.findViewById(R.id.text_alert_dialog_desc));
    }

    @Test
    public void closedSpeedScreenNoLongerListensForTheCounters() {
        Robolectric.buildActivity(NetSpeedActivity.class).setup().destroy();
        for (ShadowApplication.Wrapper listener : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(listener.getBroadcastReceiver() instanceof NetSpeedReceiver);
        }
    }

    @Test
    public void paidSpeedUpPackageIsOrderedThenCancelled() throws Exception {
        BackendServer.setPaid(true);
        Activity speed = speedUp();
        assertEquals("您已成功订购网速加速1小时，有效期60分钟。", pressFirstPackage(speed, null));
        CardScreens.awaitTexts(speed, "网速加速1小时|2元/小时|退订");
        assertEquals("您已成功退订网速加速1小时（有效期60分钟）。", pressFirstPackage(speed, ShadowDialog.getLatestDialog()));
        CardScreens.awaitTexts(speed, "网速加速1小时|2元/小时|订购");
    }

    @Test
    public void trialRunsItsCountdownToTheEnd() throws Exception {
        Activity speed = speedUp();
        View trial = speed.findViewById(R.id.img_network_experice);
        trial.performClick();
        ViewGroup timer = (ViewGroup) speed.findViewById(R.id.linear_network_timer);
        CardScreens.await("the countdown", () -> timer.getChildCount() == 4);
        assertEquals(View.GONE, trial.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertEquals(View.VISIBLE, trial.getVisibility());
        assertEquals(View.GONE, speed.findViewById(R.id.lineear_network_timer_display).getVisibility());
    }
}
