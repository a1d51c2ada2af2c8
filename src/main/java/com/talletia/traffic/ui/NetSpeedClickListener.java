package com.talletia.traffic.ui;

import android.content.Intent;
import android.view.View;

import com.welveren.gmcchh.util.NetSpeedActivity;

class NetSpeedClickListener implements View.OnClickListener {
	final MainActivity activity;

    NetSpeedClickListener(MainActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        // The target activity lives in the com.welveren package, outside this app's ui package.
        Intent intent = new Intent(activity.getApplicationContext(), NetSpeedActivity.class);
        activity.startActivity(intent);
    }
}
