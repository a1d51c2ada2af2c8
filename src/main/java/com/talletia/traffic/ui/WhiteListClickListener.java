/*
 * Each click starts a thread that reads the white list and logs its section ranges, off the UI
 * thread.
 */
package com.talletia.traffic.ui;

import android.view.View;

class WhiteListClickListener implements View.OnClickListener {
    final MainActivity activity;

    WhiteListClickListener(MainActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        new WhiteListThread(this).start();
    }
}
