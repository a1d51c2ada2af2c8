/*
 * Handles taps on the four home tabs. It reports a statistics event for tabs 0 to 2 and moves the
 * tab widget. It then selects the tab, unless tab 2 is tapped while logged out and not during a
 * page swipe: then LoginActivity is started, with the tab index passed as "home_tab_set", or the
 * tab is selected directly if the login page is already showing.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.view.View;

import com.talletia.traffic.net.ProbeStatistics;
import com.talletia.traffic.util.ActivityStack;

class TabClickListener implements View.OnClickListener {
    final BonusHomeFragmentActivity activity;

    TabClickListener(BonusHomeFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A view that matches none of the four tabs falls back to tab 0.
        int tabIndex = 0;
        if (v == activity.tabViews[0]) {// 首页 商城
            tabIndex = 0;
            ProbeStatistics.getInstance().report("01");
        } else if (v == activity.tabViews[1]) {
            // 0B红包
            tabIndex = 1;
            ProbeStatistics.getInstance().report("50");
        } else if (v == activity.tabViews[2]) {
            // 我的
            tabIndex = 2;
            ProbeStatistics.getInstance().report("03");
        } else if (v == activity.tabViews[3]) {
            // 更多
            tabIndex = 3;
        }

        activity.tabWidget.setCurrentTab(tabIndex);
        // A swipe sets pageScrolling, so arriving at tab 2 by swiping does not open the login
        // page.
        if (!activity.pageScrolling && 2 == tabIndex && !ActivityStack.getInstance().isLoggedIn()) { // 当前是我的流量tab
            if (ActivityStack.getInstance().isLoggingIn(activity)) {//登录页面正在显示
                activity.selectTab(tabIndex);
            } else {
                Intent intent = new Intent(activity, LoginActivity.class); //先登录再查阅我的流量
                intent.putExtra("home_tab_set", tabIndex);
                activity.startActivity(intent);
            }
        } else {
            activity.selectTab(tabIndex);
        }
    }
}
