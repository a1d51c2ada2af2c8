/*
 * Opens TestResultActivity with the string extra "dest" set to "getTodayTraffic", starting a new
 * screen from the main activity on each click.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.view.View;

class TodayTrafficClickListener implements View.OnClickListener {
    final MainActivity activity;

    TodayTrafficClickListener(MainActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
    	Intent intent = new Intent(activity, TestResultActivity.class);
    	intent.putExtra("dest", "getTodayTraffic");
    	activity.startActivity(intent);
    }
}
