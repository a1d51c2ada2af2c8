/*
 * Opens TestResultActivity with the "dest" extra set to "getCurrentTrafficRanking"; the month,
 * today and today-ranking listeners differ from this one only in that string.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.view.View;

class CurrentTrafficRankingClickListener implements View.OnClickListener {
	final MainActivity activity;

	CurrentTrafficRankingClickListener(MainActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
    	Intent intent = new Intent(activity, TestResultActivity.class);
    	intent.putExtra("dest", "getCurrentTrafficRanking");
    	activity.startActivity(intent);
    }
}
