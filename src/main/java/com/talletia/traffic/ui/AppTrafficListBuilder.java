/*
 * Builds the traffic ranking screen in code and makes it the activity's content: a ScrollView
 * holding a vertical list where each app's icon is followed by a text block with its package id,
 * name, mobile traffic and Wi-Fi traffic. It reads activity.appTrafficList, which
 * FirstResultThread or SecondResultThread fill on a worker thread, so it has to run after that
 * list is set and, because it creates and attaches views, on the UI thread.
 */
package com.talletia.traffic.ui;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talletia.traffic.beans.AppTrafficInfo;

class AppTrafficListBuilder implements Runnable
{

    final TestResultActivity activity;

    AppTrafficListBuilder(TestResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        ScrollView sv = new ScrollView(activity);
        activity.setContentView(sv);
        LinearLayout ll = new LinearLayout(activity);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setGravity(Gravity.LEFT);
        sv.addView(ll);
        sv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        for (AppTrafficInfo info : activity.appTrafficList)
        {
            // The icon view is taken from the info object and attached directly; if it already has
            // a parent, addView throws.
            ImageView img = info.getAppIcon();
            img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ll.addView(img);
            TextView tv = new TextView(activity);
            StringBuffer sb = new StringBuffer();
            sb.append("packageid:" + info.getAppPackageId() + "\n");
            sb.append("应用名称:" + info.getAppName() + "\n");
            sb.append("应用移动流量:" + info.getMobileTotal() + "\n");
            sb.append("应用wifi流量:" + info.getWifiTotal() + "\n");
            tv.setText(sb.toString());
            ll.addView(tv);
        }
    }
}
