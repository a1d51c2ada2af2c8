/*
 * Opens ZNetWorkSpeedActivity; the application context only names the target's package, and the
 * launch itself goes through the main activity.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.view.View;

class ZNetSpeedClickListener implements View.OnClickListener {
	final MainActivity activity;

    ZNetSpeedClickListener(MainActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), ZNetWorkSpeedActivity.class);
        activity.startActivity(intent);
    }

}
