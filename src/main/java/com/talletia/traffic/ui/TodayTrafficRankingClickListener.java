/*
 * Opens TestResultActivity with the string extra "dest" set to "getTodayTrafficRanking", starting
 * a new screen from the main activity on each click.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.view.View;

class TodayTrafficRankingClickListener implements View.OnClickListener {
	final MainActivity activity;

    TodayTrafficRankingClickListener(MainActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
    	Intent intent = new Intent(activity, TestResultActivity.class);
    	intent.putExtra("dest", "getTodayTrafficRanking");
    	activity.startActivity(intent);
    }
}
